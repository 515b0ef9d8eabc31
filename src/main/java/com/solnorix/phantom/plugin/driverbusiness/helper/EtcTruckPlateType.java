/*
 * Maps seven plate colours to a numeric code, a string resource describing the colour and an
 * expected plate-number length. Callers can look a colour up by its code, and codes run 0 to 6 in
 * declaration order.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

import com.solnorix.phantom.plugin.driverbusiness.R;

/**
 * 车辆类型
 */
@Deprecated
public enum EtcTruckPlateType {

    YELLOW(0, R.string.plate_type_yellow, 7),
    BLUE(1, R.string.plate_type_blue, 7),
    GREEN(2, R.string.plate_type_green, 8),
    YELLOW_GREEN(3, R.string.plate_type_yellow_green, 8),
    BLACK(4, R.string.plate_type_black, 7),
    WHITE(5, R.string.plate_type_white, 7),
    BLUE_WHITE_GRAD(6, R.string.plate_type_blue_white_grad, 9);

    /**
     * Each constant has a different code, so the first match in getTruckPlateType is the only
     * possible match.
     */
    private int mPlateTypeInEtc;
    private int mPlateDescRes;
    private int mPlateNumberLength;

    EtcTruckPlateType(int plateTypeInEtc, int plateDescRes, int plateNumberLength) {
        mPlateTypeInEtc = plateTypeInEtc;
        mPlateDescRes = plateDescRes;
        mPlateNumberLength = plateNumberLength;
    }

    /**
     * 根据车牌颜色返回车牌类型
     *
     * @param plateType 车牌颜色，0=黄、1=蓝、2=绿、3=黄绿、
     *                  4=黑、5=白、6=蓝白渐变
     * @return 返回车牌类型，无法转换时返回null
     */
    public static EtcTruckPlateType getTruckPlateType(int plateType) {
        // Scans all seven constants in order. Any code outside 0–6, such as 7 or -1, finds no
        // match and returns null, so callers must check the result.
        for (EtcTruckPlateType type : values()) {
            if (type.getPlateType() == plateType) {
                return type;
            }
        }
        return null;
    }

    /**
     * 车辆类型
     */
    public int getPlateType() {
        return mPlateTypeInEtc;
    }

    /**
     * 车辆类型描述（颜色）
     */
    public int getPlateDescRes() {
        return mPlateDescRes;
    }

    /**
     * 车牌长度
     */
    public int getPlateNumberLength() {
        return mPlateNumberLength;
    }
}
