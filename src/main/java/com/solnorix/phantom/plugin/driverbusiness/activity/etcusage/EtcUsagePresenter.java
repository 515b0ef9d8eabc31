/*
 * Fetches ETC usage for one user and pushes each field to an EtcUsageView. The constructor hands
 * the presenter to the view, which can then call refresh. loadUsage runs an EtcUsageTask with the
 * uid, and on success showUsage forwards the string fields and a province list parsed from JSON.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.etcusage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;
import com.solnorix.phantom.plugin.driverbusiness.request.EtcUsageTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EtcUsagePresenter implements EtcUsageContract.EtcUsageData {

    private final long userId;
    private final EtcUsageContract.EtcUsageView view;

    public EtcUsagePresenter(long userId, EtcUsageContract.EtcUsageView view) {
        this.userId = userId;
        this.view = view;
        // Passing this to the view during construction lets the view hold the presenter before any
        // load starts.
        this.view.onResult(this);
    }

    /**
     * Reloads with the user id fixed at construction.
     */
    public void refresh() {
        loadUsage(userId);
    }

    /**
     *获取ETC使用情况
     */
    public void loadUsage(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        new EtcUsageTask(params) {
            @Override
            public void onSuccess(Object etc) {
                handleUsage((EtcUsageInfo) etc);
            }

            protected void handleUsage(EtcUsageInfo info) {
                // The base task's success handling runs before the view is updated.
                super.onSuccess(info);
                showUsage(info);
            }
        }.execute();
    }

    private void showUsage(EtcUsageInfo info) {
        // A null result updates nothing, so the view keeps whatever it last showed.
        if (null != info) {
            //省份TOP1
            view.showProvinceTop1(info.provinceTop1);
            view.showDiscProvinceTop1(info.discProvinceTop1);
            //车牌重复率
            view.showDupRatio(info.dupRatio);
            //车牌与卡匹配率
            view.showCardMatchRatio(info.cardMatchRatio);
            //推荐ETC名称
            view.showRecomCardName(info.recomCardName);
            view.showCancelList(info.cancelList);

            view.showProvinceList(parseProvinceList(info.provinceList));

            //押金情况
            view.showDepositInfo(info.depositInfo);
            //押金单数
            view.showDepositCounts(info.depositCnts);
            //平均押金
            view.showAvgDeposit(info.avgDeposit);
            //最大押金
            view.showMaxDeposit(info.maxDeposit);
        }
    }

    /**
     * 解析跨省记录列表，为空时返回空列表
     */
    private List<EtcUsageInfo.InterProvincesRecord> parseProvinceList(String infoStr) {
        // Null or empty JSON yields an empty list; otherwise the TypeToken keeps the element type,
        // so Gson builds InterProvincesRecord items rather than generic maps.
        return TextUtils.isEmpty(infoStr)
                ? new ArrayList<EtcUsageInfo.InterProvincesRecord>()
                : JsonHelper.getInstance()
                .fromJson(infoStr, new TypeToken<List<EtcUsageInfo.InterProvincesRecord>>() {
                }.getType());
    }
}
