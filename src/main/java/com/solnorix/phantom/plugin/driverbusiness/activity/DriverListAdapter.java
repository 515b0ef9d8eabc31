/*
 * Binds one driver row of a list. getView takes the DataDriverInfo at the given position in
 * dataList and fills the avatar, name, plate, a time·distance·address line, platform tags, driver
 * role, business labels, a map-navigation icon, a dial icon and a last-call hint. Tapping dial
 * passes the number stored in the dial icon's tag to callDriver. callDriver runs CallTimeTask and,
 * only after it succeeds, dials and rewrites the hint through formatCallTime. Both click handlers
 * and callDriver cast context to Activity, so the adapter must be built with an Activity as its
 * context.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.listener.OnSingleClickListener;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.LocationInfoEntity;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse.DataDriverInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.TagsBean;
import com.solnorix.phantom.plugin.driverbusiness.helper.DriverEventReporter;
import com.solnorix.phantom.plugin.driverbusiness.helper.EtcTruckPlateType;
import com.solnorix.phantom.plugin.driverbusiness.helper.ImageOptionsFactory;
import com.solnorix.phantom.plugin.driverbusiness.helper.PhoneDialer;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.helper.TimeDistanceFormatter;
import com.solnorix.phantom.plugin.driverbusiness.request.CallTimeTask;
import com.solnorix.phantom.plugin.driverbusiness.view.AutoFillDriverLabelView;
import com.solnorix.phantom.plugin.driverbusiness.view.PlateNumberView;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.date.TimeProvider;

import java.util.List;

public class DriverListAdapter extends CommonAdapter<DataDriverInfo> {
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

    public DriverListAdapter(Context context, List<DataDriverInfo> list) {
        super(context, R.layout.item_list_driver, list);
        // Avatar display options are built once here and reused for every row this adapter binds.
        displayOptions = ImageOptionsFactory.createDefaultAvatarOptions();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(final int position, View convertView, CommonAdapter<DataDriverInfo>.ViewHolder holder) {
        ImageView avatarView = holder.findView(R.id.iv_head);
        TextView nameView = holder.findView(R.id.tv_name);
        TextView authView = holder.findView(R.id.tv_register_auth_status);
        TextView distanceView = holder.findView(R.id.tv_last_location_time);
        TextView driverTypeView = holder.findView(R.id.tv_account_type);
        ImageView dialView = holder.findView(R.id.iv_call);
        final TextView telNum = holder.findView(R.id.tv_take_tel_num);
        PlateNumberView plateNumberView = holder.findView(R.id.view_plate_number);
        AutoFillDriverLabelView autoFillDriverLabelView = holder.findView(R.id.ll_tag);

        final DataDriverInfo driver = dataList.get(position);
        imageLoader.displayImage(driver.headFigureUrl, avatarView, displayOptions);
        if (TextUtils.isEmpty(driver.realName)) {
            nameView.setText(R.string.dr_no_name);
        } else {
            nameView.setText(driver.realName);
        }

        if (TextUtils.isEmpty(driver.plateNumber)) {
            plateNumberView.setVisibility(View.GONE);
        } else {
            plateNumberView.setVisibility(View.VISIBLE);
            plateNumberView.setPlateNumber(driver.plateNumber, EtcTruckPlateType.getTruckPlateType(driver.plateNumberType));
        }

        // Joins three parts with "·". The first is the time since lastUploadTime. The second is
        // the distance, but only when it is positive; zero or negative shows the unknown-distance
        // string. The third is the address, or "--" when it is empty.
        distanceView.setText(StringUtils.concat(TimeDistanceFormatter.formatTimeAgo(context, driver.lastUploadTime), "·",
                driver.distance > 0 ? TimeDistanceFormatter.formatDistance(context, driver.distance) : context
                        .getString(R.string.dr_unknown_distance), "·",
                TextUtils.isEmpty(driver.address) ? "--" : driver.address));

        StringBuffer stringBuffer = new StringBuffer();
        // Each tag name is followed by "·", and the next step drops the final character. Tags A
        // and B give "A·B·" and then "A·B"; no tags leave an empty string.
        for (TagsBean tag : driver.platformTags) {
            stringBuffer.append(tag.name).append("·");
        }

        authView.setText((stringBuffer.length() > 1 ? stringBuffer.substring(0, stringBuffer.length() - 1) : stringBuffer.toString()));

        // driverType 1 shows as main driving and 2 as deputy driving, each inside the
        // dr_format_driving pattern. Any other value empties the text, so every branch sets the
        // view explicitly.
        if (driver.driverType == 1 || driver.driverType == 2) {
            String driverRole = driver.driverType == 1 ? context.getString(R.string.dr_main_driving)
                    : context.getString(R.string.dr_deputy_driving);
            driverTypeView.setText(context.getString(R.string.dr_format_driving, driverRole));
        } else {
            driverTypeView.setText("");
        }

        if (CollectionUtils.isEmpty(driver.businessTags)) {
            autoFillDriverLabelView.setVisibility(View.GONE);
        } else {
            autoFillDriverLabelView.setVisibility(View.VISIBLE);
            autoFillDriverLabelView.setDriverLabels(driver.businessTags);
        }
        View mapNavView = holder.findView(R.id.iv_map_nav);
        // The navigation icon is hidden when either coordinate is zero or negative. Its listener
        // is still attached below, but a hidden view receives no taps.
        if (driver.lat <= 0 || driver.lng <= 0) {
            mapNavView.setVisibility(View.GONE);
        } else {
            mapNavView.setVisibility(View.VISIBLE);
        }

        mapNavView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                DriverEventReporter.reportEvent("d_list_daohang");
                // The destination carries the driver's coordinates with a fixed label string, not
                // driver.address.
                LocationInfoEntity end = new LocationInfoEntity();
                end.lat = driver.lat;
                end.lng = driver.lng;
                end.address = context.getString(R.string.dr_driver_address);
                PluginNavigator.openMapNav((Activity) context, end);
            }
        });

        // The number is kept in the view's tag so the shared click listener reads it at tap time.
        // With no mobile number the icon is only disabled.
        if (TextUtils.isEmpty(driver.mobile)) {
            dialView.setEnabled(false);
        } else {
            dialView.setEnabled(true);
            dialView.setTag(driver.mobile);
        }

        dialView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                DriverEventReporter.reportEvent("d_list_dial");
                String phone = (String) v.getTag();
                callDriver(phone, telNum);
            }
        });
        // The hint is rebuilt from lastCallTime on every bind and is updated again by callDriver
        // after a successful call.
        telNum.setText(formatCallTime(driver.lastCallTime));

        return convertView;
    }

    /**
     * Does nothing for an empty number. The dial happens inside onSuccess, so the phone is dialled
     * only after CallTimeTask reports success.
     */
    private void callDriver(final String phone, final TextView textView) {
        if (!TextUtils.isEmpty(phone)) {
            new CallTimeTask((Activity) context, CallTimeTask.buildParams(phone)) {
                @Override
                public void onSuccess(Object o) {
                    // The task result is taken as the new last-call time. When it is null the dial
                    // still happens, but the hint keeps its old text.
                    Long lastCallTime = (Long) o;
                    super.onSuccess(lastCallTime);
                    PhoneDialer.dial((Activity) context, phone);
                    if (lastCallTime != null) {
                        textView.setText(formatCallTime(lastCallTime));
                    }
                }
            }.execute();
        }
    }

    /**
     * Turns a last-call timestamp in milliseconds into a hint. 0 means no call record. Otherwise
     * the elapsed time picks the first matching case: seven days or more, whole days, whole hours,
     * whole minutes, or else the one-minute string.
     */
    private String formatCallTime(long lastCallTime) {
        String txt = "";
        if (lastCallTime == 0) {
            txt = context.getString(R.string.dr_un_call_record);
        } else {
            // The division is long integer division done before Math.ceil, so the result is
            // truncated. For example, 36 hours elapsed gives 1 day and 6.9 days gives 6.
            long days = (long) Math.ceil((TimeProvider.currentTimeMillis() - lastCallTime) / (24 * 3600 * 1000));
            if (days >= 7) {
                txt = context.getString(R.string.dr_call_record_seven_day);
            } else if (days >= 1) {
                txt = context.getString(R.string.dr_call_record_day, days);
            } else {
                long duration = System.currentTimeMillis() - lastCallTime;
                // This is also truncated: 5 hours 40 minutes gives 5. Under one hour falls through
                // to minutes, so 90 seconds gives 1 and 30 seconds gives the one-minute string.
                long textNum = (long) (Math.ceil(duration / (60 * 60 * 1000)));
                if (textNum >= 1) {
                    txt = context.getString(R.string.dr_call_record_hour, textNum);
                } else {
                    textNum = (long) (Math.ceil(duration / (60 * 1000)));
                    if (textNum >= 1) {
                        txt = context.getString(R.string.dr_call_record_minutes, textNum);
                    } else {
                        txt = context.getString(R.string.dr_call_record_one_minutes);
                    }
                }
            }
        }
        return txt;
    }
}
