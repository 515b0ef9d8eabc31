/*
 * Driver entry for list and map results, holding position, plate, registration flags and visit
 * state plus display labels. visitStatus takes the four values named by the constants below, and
 * ActiveDay and DriverLabelsBean are nested holders for an activity rating and descriptive tags.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class DriverLabelInfo implements Serializable {
    public String address;
    public String headFigureUrl;
    public double lat;
    public double lng;
    public String plateNumber;
    public int plateNumberType;
    public String realName;
    public long userId;
    public float distance;
    public long lastUploadTime;
    public String mobile;
    public int driverType;
    public long virtualId;
    public boolean authStatus;
    public boolean enabled;
    public boolean unregistered; // 非注册司机
    public ActiveDay activeDay;
    public int visitTotal; //走访次数累加
    public long lastVisitTime; //最后一次的走访时间
    public List<DriverLabelsBean> descLabels;
    /**
     * 走访状态，默认为0，未走访，1走访中，2走访失败， 3走访成功
     */
    public int visitStatus;

    /**
     * Returns the field as is, so it may be null when no labels were set.
     */
    public List<DriverLabelsBean> getDescLabels() {
        return descLabels;
    }

    public void setDescLabels(List<DriverLabelsBean> descLabels) {
        this.descLabels = descLabels;
    }

    /**
     * Activity bucket with a numeric value and its text forms.
     */
    public static class ActiveDay implements Serializable {
        public String desc;
        public String name;
        public String label;
        public int value;
    }

    /**
     * 未走访
     */
    public final static int NOT_VISIT = 0;
    /**
     * 走访中
     */
    public final static int VISITING = 1;
    /**
     * 走访失败
     */
    public final static int VISIT_FAIL = 2;

    /**
     * 走访成功
     */
    public final static int VISIT_SUCCESS = 3;

    /**
     * Descriptive tag whose type is kept as a String, not an int.
     */
    public static class DriverLabelsBean implements Serializable {

        /**
         * desc : 新手司机
         * name : 新手司机
         * type : 1
         */

        public String desc;
        public String name;
        public String type;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
