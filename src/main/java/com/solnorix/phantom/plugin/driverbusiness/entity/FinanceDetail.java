/*
 * Finance usage details in three groups, white, cash and gas, each with day counts, recent dates,
 * amounts or trade counts, plus a review status, every value held as a String exactly as sent.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class FinanceDetail implements Serializable {
    public String whiteDays;       //用户使用白条天数
    public String whiteLastDate;   //最近一次借款日期
    public String whiteThreeTimes; //90天借款次数
    public String whiteOneTimes;   //当日借款次数

    public String cashDays;        //用户使用现金贷天数
    public String cashLastRepayAmount;//最近一次还款金额
    public String cashLastRepayDate;  //最近一次还款时间
    public String cashLastPayAmount;  //最近一次借款金额
    public String cashLastPayDate;    //最近一次借款日期

    public String gasDays;         //用户加油天数
    public String gasThreeTimes;   //90天交易次数
    public String gasOneTimes;     //当日交易次数
    public String gasLastDate;     //最近一次使用时间

    public String userinfoStatus;  //个人信息审核结果
}
