/*
 * Binds each DriverLabelInfo in the adapter's list to one driver row: avatar, plate, name, auth
 * and activity summary, last location line, driving role and a map navigation icon. The base
 * CommonAdapter supplies a ViewHolder whose findView lookups return the row's widgets, and getView
 * fills them from dataList at the given position. Tapping the navigation icon builds a
 * LocationInfoEntity from the driver's coordinates and opens map navigation from the hosting
 * Activity.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverLabelInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.LocationInfoEntity;
import com.solnorix.phantom.plugin.driverbusiness.helper.EtcTruckPlateType;
import com.solnorix.phantom.plugin.driverbusiness.helper.ImageOptionsFactory;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.helper.TimeDistanceFormatter;
import com.solnorix.phantom.plugin.driverbusiness.view.PlateNumberView;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机列表适配器2
 *
 * 输入：{@link List}&lt;{@link DriverLabelInfo}&gt;
 */
public class DriverListAdapter2 extends CommonAdapter<DriverLabelInfo> {

    /**
     * Built once per adapter and reused for every avatar load, so the default avatar options are
     * not recreated on each bind.
     */
    DisplayImageOptions displayOptions = ImageOptionsFactory.createDefaultAvatarOptions();
    /**
     * Shared ImageLoader singleton; displayImage loads the avatar URL into the row's ImageView
     * asynchronously.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Rows use the item_list_driver layout; the list itself is held by the base adapter as
     * dataList.
     */
    public DriverListAdapter2(Context context, List<DriverLabelInfo> data) {
        super(context, R.layout.item_list_driver, data);
    }

    /**
     * Empties an existing list in place, so the base adapter keeps the same list object; a null
     * list is replaced by an empty one. Nothing here asks the list view to redraw.
     */
    public void clearData() {
        if (dataList == null) {
            dataList = new ArrayList<>(0);
        } else {
            dataList.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, CommonAdapter<DriverLabelInfo>.ViewHolder holder) {
        final ImageView ivHead = holder.findView(R.id.iv_head);
        TextView tvName = holder.findView(R.id.tv_name);
        TextView tvRegisterAuthStatus = holder.findView(R.id.tv_register_auth_status);
        TextView tvLastLocationTime = holder.findView(R.id.tv_last_location_time);
        TextView tvAccountType = holder.findView(R.id.tv_account_type);
        PlateNumberView plateNumberView = holder.findView(R.id.view_plate_number);
        LinearLayout llCall = holder.findView(R.id.ll_call);
        View llLocInfo = holder.findView(R.id.ll_loc_info);
        // position must be a valid index into dataList.
        final DriverLabelInfo driver = dataList.get(position);
        imageLoader.displayImage(driver.headFigureUrl, ivHead, displayOptions);
        // Rows are recycled, so both branches set visibility explicitly; an empty or null plate
        // hides the plate view instead of leaving the previous driver's plate showing.
        if (TextUtils.isEmpty(driver.plateNumber)) {
            plateNumberView.setVisibility(View.GONE);
        } else {
            plateNumberView.setVisibility(View.VISIBLE);
            plateNumberView.setPlateNumber(driver.plateNumber,
                    EtcTruckPlateType.getTruckPlateType(driver.plateNumberType));
        }
        // This adapter always hides the call action and always shows the location block, whatever
        // the driver data.
        llCall.setVisibility(View.GONE);
        llLocInfo.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(driver.realName)) {
            tvName.setText(R.string.dr_no_name);
        } else {
            tvName.setText(driver.realName);
        }
        // Joins the authed or unauthed label, a middle-dot separator and the active-day text; a
        // null activeDay is shown as 0 days.
        tvRegisterAuthStatus.setText(StringUtils.concat(context.getString(driver.authStatus ?
                        R.string.dr_driver_authed : R.string.dr_driver_unauthed), "·",
                context.getString(R.string.dr_activity_day, driver.activeDay == null ? 0 : driver.activeDay.value)));
        // Builds the location line as time ago, distance and address separated by '.'; an empty or
        // null address shows as '--'.
        tvLastLocationTime.setText(StringUtils.concat(TimeDistanceFormatter.formatTimeAgo(context, driver.lastUploadTime), ".",
                TimeDistanceFormatter.formatDistance(context, driver.distance), ".",
                TextUtils.isEmpty(driver.address) ? "--" : driver.address));
        // driverType 1 picks the main-driving label and 2 the deputy-driving label, both wrapped
        // in the dr_format_driving format; any other value sets empty text so a recycled row drops
        // its old role.
        if (driver.driverType == 1 || driver.driverType == 2) {
            String driverTypeName = driver.driverType == 1 ?
                    context.getString(R.string.dr_main_driving) : context.getString(R.string.dr_deputy_driving);
            tvAccountType.setText(context.getString(R.string.dr_format_driving, driverTypeName));
        } else {
            tvAccountType.setText("");
        }
        View ivMapNav = holder.findView(R.id.iv_map_nav);
        // The icon is hidden only when both coordinates are zero or negative; for example lat 0
        // with lng 120.5 still shows it.
        if (driver.lat <= 0 && driver.lng <= 0) {
            ivMapNav.setVisibility(View.GONE);
        } else {
            ivMapNav.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so it captures this position's driver, not the driver
        // a recycled row showed before.
        ivMapNav.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                LocationInfoEntity locationInfo = new LocationInfoEntity();
                locationInfo.lat = driver.lat;
                locationInfo.lng = driver.lng;
                // The address passed to navigation is a fixed label string, not driver.address.
                locationInfo.address = context.getString(R.string.dr_driver_address);
                // The cast requires the adapter's context to be an Activity; any other Context
                // throws ClassCastException on tap.
                PluginNavigator.openMapNav((Activity) context, locationInfo);
            }
        });
        return convertView;
    }

}
