/*
 * Contract between the ETC usage screen and its presenter: the presenter pushes each usage field
 * to the view as a string, plus a parsed list of inter-province records. Through Callback, the
 * view also receives the EtcUsageData handle.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.etcusage;

import com.solnorix.phantom.plugin.driverbusiness.callback.Callback;
import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;

import java.util.List;

public interface EtcUsageContract {

    interface EtcUsageView extends Callback<EtcUsageData> {

        /**
         * 省份TOP1
         */
        void showProvinceTop1(String result);

        /**
         * 跨省记录列表
         */
        void showProvinceList(List<EtcUsageInfo.InterProvincesRecord> records);

        /**
         * Receives the discProvinceTop1 field exactly as the presenter reads it, with no
         * formatting.
         */
        void showDiscProvinceTop1(String result);

        /**
         * 车牌重复率
         */
        void showDupRatio(String result);

        /**
         * 卡匹配率
         */
        void showCardMatchRatio(String result);

        /**
         * 推荐办理的卡名称
         */
        void showRecomCardName(String result);

        /**
         * 注销列表
         */
        void showCancelList(String result);

        /**
         * 押金情况
         */
        void showDepositInfo(String result);

        /**
         * 押金单数
         */
        void showDepositCounts(String result);

        /**
         * 平均押金
         */
        void showAvgDeposit(String result);

        /**
         * 最大押金
         */
        void showMaxDeposit(String result);
    }

    /**
     * Empty marker type handed to the view through Callback.
     */
    interface EtcUsageData {
    }
}
