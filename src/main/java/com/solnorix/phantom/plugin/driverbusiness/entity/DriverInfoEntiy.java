/*
 * Driver detail read through explicit JSON keys, with helpers that turn raw fields into display
 * text. Plate and truck text fall back to the nested TruckInfoEntity, location presence and age
 * come from LocationInfoEntity, and call and location times become relative strings bucketed as
 * minutes, hours, days or seven days and more. Each text helper needs a Context to read string
 * resources and gives an empty string or a placeholder when its source field is missing or 0.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.utils.date.DateUtils;
import com.solnorix.utils.date.TimeProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverInfoEntiy implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("headPic")
    public String headPic;
    @SerializedName("plateNumber")
    public String plateNumber;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("unitMobile")
    public String unitMobile;
    @SerializedName("isAuthed")
    public boolean isAuthed;
    @SerializedName("lastLoginTime")
    public long lastLoginTime;
    @SerializedName("lastCallTime")
    public long lastCallTime;
    @SerializedName("loginCountOfRecent3M")
    public int loginCountOfRecent3M;
    @SerializedName("realName")
    public String realName;
    @SerializedName("truckInfo")
    public TruckInfoEntity truckInfo;
    @SerializedName("subscriptionLines")
    public List<SubLinesEntity> subscriptionLines;
    @SerializedName("locationInfo")
    public LocationInfoEntity locationInfo;
    /**
     * etcTags : ["用过一次ETC", "有圈存记录"]
     * 返回标签用数字拼接
     */
    @SerializedName("etcTags")
    public String etcTags;
    public int driverType;

    /**
     * Thresholds for the relative-time buckets: at least ONE unit selects that unit's text, and
     * SEVENDAY days or more selects the seven-day text.
     */
    private static final int ONE = 1;
    private static final int SEVENDAY = 7;

    /**
     * 满足显示车牌号需求
     *
     * @return
     */
    public String getPlateNumStr() {
        // The top-level plate wins; a null or empty one falls back to the truck's plate, returned
        // as is and so possibly null, and with no truck the result is an empty string.
        if (!TextUtils.isEmpty(plateNumber)) {
            return plateNumber;
        } else {
            if (truckInfo != null) {
                return truckInfo.plateNumber;
            }
        }
        return "";
    }

    public String getTruckInfo(Context context) {
        // Delegates to TruckInfoEntity, which joins type, length, tonnage and plate colour; empty
        // when there is no truck.
        if (truckInfo != null) {
            return truckInfo.getTruckInfo(context);
        }
        return "";
    }

    /**
     * 订阅条数
     *
     * @return
     */
    public int getSubLinesNum() {
        int subNum = 0;
        // A missing list counts as zero lines rather than failing.
        if (subscriptionLines != null) {
            subNum = subscriptionLines.size();
        }
        return subNum;
    }

    /**
     * 司机最后登录时间，接口返回0表示为无
     *
     * @param context
     * @return
     */
    public String getLastLoginTime(Context context) {
        String time;
        // 0 from the server means no login and shows the placeholder string; any other value is
        // formatted with date and seconds.
        if (lastLoginTime == 0) {
            time = context.getString(R.string.dr_no_str);
        } else {
            time = DateUtils.format(lastLoginTime, "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    /**
     * 是否有位置，经纬度为0
     * 视为无位置
     *
     * @return
     */
    public boolean hasLocInfo() {
        // Both coordinates must be non-zero; a point with lat or lng exactly 0 counts as having no
        // location.
        return locationInfo != null && locationInfo.lat != 0 && locationInfo.lng != 0;
    }

    /**
     * 通话记录
     */
    public String getCallRecordTime(Context context) {
        String result = "";
        // 0 means no call was recorded and returns its own text at once.
        if (lastCallTime == 0) {
            result = context.getString(R.string.dr_un_call_record);
            return result;
        }
        // Elapsed milliseconds are divided as longs, so the day count is truncated whole days: 30
        // hours gives 1, while 23 hours gives 0 and falls through to the hour branch.
        long day = (long) (Math.ceil((TimeProvider.currentTimeMillis() - lastCallTime) / (24 * 60 * 60 * 1000)));
        //如果超过一周，显示七天前
        if (day >= SEVENDAY) {
            result = context.getString(R.string.dr_call_record_seven_day);
        } else if (day >= ONE) {
            result = context.getString(R.string.dr_call_record_day, day);
        } else {
            // Hours and minutes use the same truncating division: 90 minutes gives 1 hour, 45
            // minutes gives 0 hours then 45 minutes, and under 60 seconds gives the one-minute
            // text.
            long diff = System.currentTimeMillis() - lastCallTime;
            long hours = (long) (Math.ceil(diff / (60 * 60 * 1000)));
            if (hours >= ONE) {
                result = context.getString(R.string.dr_call_record_hour, hours);
            } else {
                //如果小于一个小时，显示分钟
                long minutes = (long) (Math.ceil(diff / (60 * 1000)));
                if (minutes >= ONE) {
                    result = context.getString(R.string.dr_call_record_minutes, minutes);
                } else {
                    //如果小于一分钟
                    result = context.getString(R.string.dr_call_record_one_minutes);
                }
            }

        }
        return result;
    }

    public String getLocTime(Context context) {
        String result = "";
        // Empty text when there is no location or its upload time is 0; otherwise the same day,
        // hour and minute bucketing as the call time, with location strings.
        if (locationInfo != null && locationInfo.uploadTime != 0) {
            long day = (long) (Math.ceil((TimeProvider.currentTimeMillis() - locationInfo.uploadTime) / (24 * 60 * 60 * 1000)));
            //如果超过一周，显示七天前
            if (day >= SEVENDAY) {
                result = context.getString(R.string.dr_loc_seven_day);
            } else if (day >= ONE) {
                result = context.getString(R.string.dr_loc_day, day);
            } else {
                long diff = System.currentTimeMillis() - locationInfo.uploadTime;
                long hours = (long) (Math.ceil(diff / (60 * 60 * 1000)));
                if (hours >= ONE) {
                    result = context.getString(R.string.dr_loc_hour, hours);
                } else {
                    //如果小于一个小时，显示分钟
                    long minutes = (long) (Math.ceil(diff / (60 * 1000)));
                    if (minutes >= ONE) {
                        result = context.getString(R.string.dr_loc_minutes, minutes);
                    } else {
                        //如果小于一分钟
                        result = context.getString(R.string.dr_call_loc_one_minutes);
                    }
                }

            }
        }
        return result;
    }

    public List<SubLinesEntity> getSubscriptionLines() {
        // A null list yields a new empty list that is not stored back, so items added to it are
        // lost.
        return subscriptionLines == null ? new ArrayList<SubLinesEntity>() : subscriptionLines;
    }
}
