/*
 * Option lists for distance and location-time filters, each entry a level number lv with its
 * description text, read through explicit lv and desc keys.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchDriverEnums implements Serializable{

    public List<LevelBean> distanceLevel;
    public List<LevelBean> locTimeLevel;

    public static class LevelBean implements Serializable {
        /**
         * lv : 1
         * desc : 0-5千米
         */

        @SerializedName("lv")
        public int lv;
        @SerializedName("desc")
        public String desc;
    }
}
