/*
 * Truck details read through explicit JSON keys, with helpers that build display text from
 * resources. getTruckInfo collects type, length, tonnage and plate colour, skipping any that are
 * empty, and joins them; getLength, getTonnage and getPlateColor supply the formatted parts.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solnorix.phantom.plugin.driverbusiness.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckInfoEntity implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("plateNumber")
    public String plateNumber;
    @SerializedName("plateNumberType")
    public int plateNumberType;
    @SerializedName("type")
    public String type;
    @SerializedName("tonnage")
    public String tonnage;
    @SerializedName("length")
    public String length;

    /**
     * Plate type codes handled by getPlateColor; any other value has no colour text.
     */
    private static final int YELLOW = 0;
    private static final int BLUE = 1;
    private static final int GREEN = 2;
    private static final int YELLOW_GREEN = 3;

    /**
     * 车牌颜色
     */
    public String getPlateColor(Context context) {
        String plateColorStr = "";
        // Unknown codes leave the empty string, which getTruckInfo then drops.
        switch (plateNumberType) {

            case YELLOW://    黄色
                plateColorStr = context.getString(R.string.dr_yellow_plate_str);
                break;
            case BLUE://  蓝色
                plateColorStr = context.getString(R.string.dr_blue_plate_str);
                break;
            case GREEN://     绿色
                plateColorStr = context.getString(R.string.dr_green_plate_str);
                break;
            case YELLOW_GREEN://     黄绿牌
                plateColorStr = context.getString(R.string.dr_yellow_green_plate_str);
                break;
            default:
                break;
        }
        return plateColorStr;
    }

    public String getTruckInfo(Context context) {
        // Order is fixed: type, length, tonnage, plate colour.
        List<String> strings = new ArrayList<>();
        //添加车型
        if (!TextUtils.isEmpty(type)) {
            strings.add(type);
        }
        //添加车长
        if (!TextUtils.isEmpty(length)) {
            strings.add(getLength(context));
        }
        //添加吨位
        if (!TextUtils.isEmpty(tonnage)) {
            strings.add(getTonnage(context));
        }
        //添加车牌颜色
        String plateColor = getPlateColor(context);
        if (!TextUtils.isEmpty(plateColor)) {
            strings.add(plateColor);
        }
        // 拼成车辆信息
        StringBuilder builder = new StringBuilder();
        // Parts are joined with a space and slash and no trailing separator: type "Van", no length
        // or tonnage, and plate code 1 give "Van /" followed by the blue-plate text; with nothing
        // present the result is an empty string.
        for (int i = 0; i < strings.size(); i++) {
            builder.append(strings.get(i));
            if (i < strings.size() - 1) {
                //不是最后一个,添加/
                builder.append(' ').append('/');
            }
        }
        return builder.toString();
    }

    public String getLength(Context context) {
        // Formats the raw length string through a resource template; getTonnage below does the
        // same for tonnage.
        return context.getString(R.string.dr_length_str, length);
    }

    public String getTonnage(Context context) {
        return context.getString(R.string.dr_tonnage_str, tonnage);
    }
}
