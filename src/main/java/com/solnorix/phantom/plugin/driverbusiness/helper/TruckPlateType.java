/*
 * Describes four plate colours by numeric code, string resource and expected plate length. It
 * converts between codes, localised descriptions and constants, and checks plate-number text
 * against two patterns chosen by colour. Description lookups compare against strings resolved
 * through the given Context, so they only match text in the current resource language.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solnorix.phantom.plugin.driverbusiness.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 车辆类型
 */
@Deprecated
public enum TruckPlateType {

    YELLOW(0, R.string.plate_type_yellow, 7),
    BLUE(1, R.string.plate_type_blue, 7),
    GREEN(2, R.string.plate_type_green, 8),
    YELLOW_GREEN(3, R.string.plate_type_yellow_green, 8);

    private int mPlateTypeInUc;
    private int mPlateDescRes;
    private int mPlateNumberLength;

    private TruckPlateType(int plateTypeInUc, int plateDescRes, int plateNumberLength) {
        mPlateTypeInUc = plateTypeInUc;
        mPlateDescRes = plateDescRes;
        mPlateNumberLength = plateNumberLength;
    }

    public static String getPlateDesc(Context context, int plateType) {
        for (TruckPlateType type : values()) {
            if (type.getPlateType() == plateType) {
                // An unknown code such as 4 returns an empty string, not null.
                return context.getResources().getString(type.getPlateDescRes());
            }
        }
        return "";
    }

    public static int getPlateType(Context context, String plateDesc) {
        // Starts at 0, which is also YELLOW's code, so an unmatched description gives the same
        // result as yellow.
        int plateType = 0;
        for (TruckPlateType type : values()) {
            if (context.getResources().getString(type.getPlateDescRes()).equals(plateDesc)) {
                plateType = type.getPlateType();
                break;
            }
        }
        return plateType;
    }

    /**
     * 根据车牌颜色返回车牌类型
     *
     * @param plateType 车牌颜色，0=黄、1=蓝、2=绿、3=黄绿
     * @return 返回车牌类型，无法转换时返回null
     */
    public static TruckPlateType getTruckPlateType(int plateType) {
        for (TruckPlateType type : values()) {
            if (type.getPlateType() == plateType) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns null for an unmatched or null description, unlike getPlateType, which returns 0.
     */
    public static TruckPlateType getTruckPlateType(Context context, String plateDesc) {
        for (TruckPlateType type : values()) {
            if (context.getResources().getString(type.getPlateDescRes()).equals(plateDesc)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 验证车牌号码是否是油车车牌号
     *
     * @param carCode 车牌信息
     * @return true:  是
     * false:不是
     */
    public static boolean isFuelCarPlateNumber(String carCode) {
        boolean isMatcher = false;
        if (!(TextUtils.isEmpty(carCode))) {
            // Matches the whole string: one character in U+4E00–U+9FA5, one uppercase letter, then
            // five uppercase letters, digits or underscores, 7 characters in all. The pattern is
            // compiled on every call.
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}");
            Matcher matchers = pattern.matcher(carCode);
            isMatcher = matchers.matches();
        }
        return isMatcher;
    }

    /**
     * 验证车牌号码是否是新能源车辆车牌号
     *
     * @param carCode     车牌信息
     * @return true:  是
     * false:不是
     */
    public static boolean isNewEnergyPlateNumber(String carCode) {
        boolean isMatcher = false;
        if (!(TextUtils.isEmpty(carCode))) {
            // Same pattern but with six trailing characters, 8 in all.
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{6}");
            Matcher matchers = pattern.matcher(carCode);
            isMatcher = matchers.matches();
        }
        return isMatcher;
    }

    /**
     * 验证指定车牌号是否符合对应车辆类型
     *
     * @param plateNumber 车牌号码
     * @param plateType   车辆类型
     * @return true: 符合
     * false: 不符合
     */
    public static boolean plateNumberMatchType(@NonNull String plateNumber, @Nullable TruckPlateType plateType) {
        // An empty number returns false, even though the parameter is marked non-null.
        if (plateType == null || TextUtils.isEmpty(plateNumber)) {
            return false;
        }
        // YELLOW and BLUE are checked as 7-character plates, and GREEN and YELLOW_GREEN as
        // 8-character ones. This matches their plate-length fields, but those fields are not read
        // here.
        return YELLOW == plateType || plateType == BLUE
                ? isFuelCarPlateNumber(plateNumber) : isNewEnergyPlateNumber(plateNumber);
    }

    /**
     * 车辆类型
     */
    public int getPlateType() {
        return mPlateTypeInUc;
    }

    public int getPlateDescRes() {
        return mPlateDescRes;
    }

    public int getPlateNumberLength() {
        return mPlateNumberLength;
    }
}
