/*
 * Opens other screens of the host app by passing scheme URIs to HostApi, either as fixed strings
 * or built from driver data. Some screens receive a JSON object in the path; others receive a
 * query built by SchemeUrlBuilder. The web screens wrap a target page URL inside a common web-view
 * scheme. Two methods pick a default page URL from string resources based on the build
 * environment, and a remote config key can supply a different URL.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solnorix.admin.commons.scheme.SchemeParam;
import com.solnorix.admin.commons.scheme.SchemeUrlBuilder;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverInfoEntiy;
import com.solnorix.phantom.plugin.driverbusiness.entity.LocationInfoEntity;
import com.solnorix.plugin.admin.commons.env.EnvUtils;
import com.solnorix.plugin.admin.commons.osgi.HostApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginNavigator {

    private PluginNavigator() {
    }

    public static void openDriverRegister() {
        HostApi.getInstance().openScheme("wlqq://activity/driver_register");
    }

    public static void openDriverRegisterWithPhone(String phone) {
        Map<String, SchemeParam> map = new HashMap<>();
        map.put("driver_phone", new SchemeParam(phone, false));
        HostApi.getInstance().openScheme(SchemeUrlBuilder.build("wlqq://activity/driver_register", map));
    }

    public static void openShareTaskRecords() {
        HostApi.getInstance().openScheme("wlqq://activity/share_task_records");
    }

    public static void openEtcHome(Activity activity) {
        HostApi.getInstance().openScheme(activity, "wlqq://etc_jump/home");
    }

    public static void openGasInviteCode() {
        HostApi.getInstance().openScheme("wlqq://activity/gas_invite_code?gas_invite_source=24");
    }

    public static void openDriverBuyCombo(Activity activity, DriverInfoEntiy driverInfo) {
        // The driver's fields are serialised to JSON and appended to the scheme path. domainId and
        // ucPlatNumberType are fixed values, and icNo is always empty. A JSONException is only
        // printed, so the URI is still opened with whatever keys were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", driverInfo.id);
            jsonObject.put("realName", driverInfo.realName);
            jsonObject.put("domainId", 1);
            jsonObject.put("mobile", driverInfo.unitMobile);
            jsonObject.put("icNo", "");
            jsonObject.put("platNumber", driverInfo.getPlateNumStr());
            jsonObject.put("ucPlatNumberType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HostApi.getInstance().openScheme(activity, "wlqq://driver_buy_commbo/" + jsonObject.toString());
    }

    public static void openDriverRecycleCombo(Activity activity, DriverInfoEntiy driverInfo) {
        // Sends the same payload as the buy screen, without the two plate fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", driverInfo.id);
            jsonObject.put("realName", driverInfo.realName);
            jsonObject.put("domainId", 1);
            jsonObject.put("mobile", driverInfo.unitMobile);
            jsonObject.put("icNo", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HostApi.getInstance().openScheme(activity, "wlqq://driver_recycle_commbo/" + jsonObject.toString());
    }

    public static void openDriverInsurance(Activity activity, DriverInfoEntiy driverInfo) {
        // The default insurance page depends on the build environment. That default is passed to
        // the config lookup under plugin_driver_ins_url_v2.
        final String defaultUrl = EnvUtils.isDev() ?
                activity.getString(R.string.dev_ins_url) :
                activity.getString(R.string.pro_ins_url);
        final String url = HostApi.getInstance().getConfigValue("plugin_driver_ins_url_v2", defaultUrl);
        // Returns quietly when no URL is found or there is no driver, before any scheme is opened.
        if (TextUtils.isEmpty(url) || driverInfo == null) {
            return;
        }
        final HashMap<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(driverInfo.id));
        param.put("domainId", "1");
        // The map is used twice. First it builds the page URL with userId and domainId; then it is
        // cleared, so the outer common_web URI carries only the url parameter.
        final String webUrl = SchemeUrlBuilder.build(url, param);
        param.clear();
        param.put("url", webUrl);
        HostApi.getInstance().openScheme(activity, SchemeUrlBuilder.build("wlqq://activity/common_web", param));
    }

    /**
     * Latitude and longitude are placed into the query as given; the address is URL-encoded.
     */
    public static void openMapNav(Activity activity, LocationInfoEntity locInfo) {
        HostApi.getInstance().openScheme(activity,
                "wlqq://activity/map_nav?tLat=" + locInfo.lat + "&tLng=" + locInfo.lng + "&tName=" + Uri.encode(locInfo.address));
    }

    public static void openCarInsuranceConsult(@NonNull Activity activity,
                                               long userId,
                                               String plateNumber,
                                               String insuredMobile) {
        final String defaultUrl = EnvUtils.isDev() ?
                activity.getString(R.string.dev_car_ins_consult_url) :
                activity.getString(R.string.pro_car_ins_consult_url);
        // The config URL is joined with a plain '&'. The added plateNumber, userId and
        // insuredMobile therefore extend a query only if that URL already has one. For example, a
        // base of page?a=1 with user 42 gives
        // page?a=1&plateNumber=...&userId=42&insuredMobile=....
        final String url = StringUtils.concat(
                HostApi.getInstance().getConfigValue("car_ins_consult_url", defaultUrl),
                "&",
                "plateNumber=", plateNumber,
                "&userId=", String.valueOf(userId),
                "&insuredMobile=", insuredMobile);
        // Capacity 1, because the map holds only the wrapped url.
        final HashMap<String, String> param = new HashMap<>(1);
        param.put("url", url);
        HostApi.getInstance().openScheme(activity, SchemeUrlBuilder.build("wlqq://activity/common_web", param));
    }
}
