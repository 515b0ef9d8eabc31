/*
 * Paged result of a driver search by action; each DataDriverInfo row holds contact, position,
 * plate and truck data plus platform and business tag lists.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDriverByActionResponse implements Serializable {

    public int ps;
    public long pn;
    public long tc;
    public boolean next;
    public List<DataDriverInfo> datas;

    public static class DataDriverInfo implements Serializable {

        public long userId;
        public String headFigureUrl;
        public String mobile;
        public long lastUploadTime;
        public long lastCallTime;
        public int driverType;
        public double lat;
        public double lng;
        public String realName;
        /**
         * The JSON key is plateNum, not plateNumber.
         */
        @SerializedName("plateNum")
        public String plateNumber;
        public int plateNumberType;
        public String truckType;
        public float distance;
        public String address;
        public boolean enabled;

        /**
         * Both tag lists start as empty lists, so a newly built row has no null lists.
         */
        public List<TagsBean> platformTags = new ArrayList<>();
        public List<TagsBean> businessTags = new ArrayList<>();
    }
}
