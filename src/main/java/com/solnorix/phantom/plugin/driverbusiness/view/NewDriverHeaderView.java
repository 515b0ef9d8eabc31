/*
 * Fills a driver detail header: avatar, name, plate, truck info, verification text, login
 * statistics, last call time and an optional location row. setData stores the driver and phone
 * number that the two click handlers later read. Tapping the location row opens map navigation
 * when the driver has location data. Tapping the phone row fetches the call time through
 * CallTimeTask, refreshes the "last call" text, then dials. The hosting Context must be an
 * Activity, since navigation and dialing cast it.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverInfoEntiy;
import com.solnorix.phantom.plugin.driverbusiness.helper.DriverEventReporter;
import com.solnorix.phantom.plugin.driverbusiness.helper.ImageOptionsFactory;
import com.solnorix.phantom.plugin.driverbusiness.helper.PhoneDialer;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.request.CallTimeTask;
import com.solnorix.ui.toast.ToastManager;

public class NewDriverHeaderView extends FrameLayout {
    private ImageView headImage;
    private TextView userNameText;
    private TextView plateNumText;
    private TextView approveText;
    private TextView truckInfoText;
    private TextView takeTelNumText;
    private TextView recentLoginCountText;
    private TextView lastLoginText;
    private TextView locationText;
    private LinearLayout locationLayout;
    private LinearLayout telLayout;
    private Context context;
    /**
     * Set only by setData; while it is empty the phone row shows an error toast instead of
     * calling.
     */
    private String phoneNumber;

    /**
     * Null until setData is given a driver, so taps on the location row before that do nothing.
     */
    private DriverInfoEntiy driverInfo;

    public NewDriverHeaderView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewDriverHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewDriverHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_new_driver_header, this);
        headImage = rootView.findViewById(R.id.img_user_head);
        userNameText = rootView.findViewById(R.id.tv_user_name);
        plateNumText = rootView.findViewById(R.id.tv_truck_plate_num);
        approveText = rootView.findViewById(R.id.tv_approve);
        truckInfoText = rootView.findViewById(R.id.tv_truck_info);
        takeTelNumText = rootView.findViewById(R.id.tv_take_tel_num);
        recentLoginCountText = rootView.findViewById(R.id.tv_three_years_login);
        lastLoginText = rootView.findViewById(R.id.tv_last_login);
        locationText = rootView.findViewById(R.id.tv_location);
        locationLayout = rootView.findViewById(R.id.ll_location);
        telLayout = rootView.findViewById(R.id.lin_tell);
        bindListeners();
    }

    private void bindListeners() {
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (driverInfo != null) {
                    if (driverInfo.hasLocInfo()) { // 跳到地图
                        PluginNavigator.openMapNav((Activity) context, driverInfo.locationInfo);
                    }

                    // The navigation event is reported on every tap once data is set, even when
                    // there is no location to open.
                    DriverEventReporter.reportEvent("d_detail_daohang");
                }
            }
        });

        telLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial event is reported before the number is checked, so taps with no number
                // are counted too.
                DriverEventReporter.reportEvent("d_detail_dial");
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastManager.getInstance().show(R.string.dr_mobile_error);
                } else {
                    callDriver();
                }
            }
        });
    }

    /**
     * A null driver is ignored, and the previously shown data and stored phone number stay in
     * place.
     */
    public void setData(DriverInfoEntiy driver) {
        if (driver != null) {
            driverInfo = driver;
            // 加载图片
            ImageLoader.getInstance().displayImage(driver.headPic, headImage, ImageOptionsFactory.createDefaultAvatarOptions());
            // 用户姓名
            userNameText.setText(driver.realName);
            // 车牌号
            plateNumText.setText(driver.getPlateNumStr());
            takeTelNumText.setText(driver.getCallRecordTime(context));
            // 司机电话号
            phoneNumber = driver.unitMobile;
            truckInfoText.setText(driver.getTruckInfo(context));
            // 司机认证文案
            approveText.setText(driver.isAuthed ? R.string.dr_driver_authed : R.string.dr_driver_unauthed);
            // 近三个月登陆次数
            recentLoginCountText.setText(StringUtils.concat(String.valueOf(driver.loginCountOfRecent3M), context.getString(R.string.label_times)));
            // 最近登陆时间
            lastLoginText.setText(driver.getLastLoginTime(context));

            // The location row is shown only when hasLocInfo is true, which also gates navigation
            // in the click handler.
            if (driver.hasLocInfo()) {
                locationLayout.setVisibility(VISIBLE);
                locationText.setText(driver.locationInfo.address);
            } else {
                locationLayout.setVisibility(GONE);
            }
        }
    }

    private void callDriver() {
        // Guards direct calls; the click handler already shows a toast for this case.
        if (TextUtils.isEmpty(phoneNumber)) return;

        // Dialing happens only in the success path, so if the call-time request does not succeed,
        // no call is placed.
        new CallTimeTask((Activity) context, CallTimeTask.buildParams(phoneNumber)) {
            @Override
            public void onSuccess(Object o) {
                // The task result is cast to Long, so the request must produce a Long call time.
                onCallTimeLoaded((Long) o);
            }

            public void onCallTimeLoaded(Long callTime) {
                super.onSuccess(callTime);
                // A throwaway entity holding only lastCallTime reuses getCallRecordTime's
                // formatting for the freshly fetched time.
                DriverInfoEntiy callRecord = new DriverInfoEntiy();
                callRecord.lastCallTime = callTime;
                takeTelNumText.setText(callRecord.getCallRecordTime(NewDriverHeaderView.this.context));
                // 拨打电话
                PhoneDialer.dial((Activity) NewDriverHeaderView.this.context, NewDriverHeaderView.this.phoneNumber);
            }
        }.execute();
    }
}
