/*
 * Activity-bound fisChannel task that sends the caller's parameters to the insurance record list
 * endpoint and parses an InsuranceInfo.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceInfo;

import java.util.Map;

public class InsuranceRecordTask extends BaseFisTask<InsuranceInfo> {

    public InsuranceRecordTask(Activity activity, Map<String, Object> params) {
        super(activity,
                "/insurance/manage/user/record/list.do",
                params,
                InsuranceInfo.class);
    }
}
