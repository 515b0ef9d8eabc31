/*
 * ETC usage profile for a user with every figure, including amounts, ratios and lists, kept as a
 * String, plus two nested holders for inter-province records and deposit entries.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

/**
 * ETC使用信息
 */
public class EtcUsageInfo implements Serializable {

    public int id;
    public String userId;
    public String userLabel;
    public String avgDeposit;
    public String maxDeposit;
    public String discProvinceTop1;
    public String provinceTop1;
    public String recomCardName;
    public String provinceList;
    public String cardMatchRatio;
    public String etcCard;
    public String depositInfo;
    public String depositCnts;
    public String cardName;
    public String dupRatio;
    public String cancelList;

    /**
     * Field names are spelled exactly as the keys in the sample, snake_case included; start and
     * end are date-time text.
     */
    public static class InterProvincesRecord implements Serializable {
        /**
         * dis_e : true
         * start : 2017-10-17 21:18:18
         * end : 2017-10-17 21:18:18
         * dis_s : true
         * count : 1
         */

        public boolean dis_e;
        public String start;
        public String end;
        public boolean dis_s;
        public int count;
    }

    /**
     * Deposit time and amount both stay text, as in the sample.
     */
    public static class Deposit implements Serializable {


        /**
         * deposit_time : 2017-05-02 16:28:32
         * deposit_amount : 50.0
         */

        public String deposit_time;
        public String deposit_amount;
    }

}
