/*
 * Activity-bound task that targets loanossChannel through the longer ApiTask constructor, giving
 * the host from ApiConfig and the channel name explicitly, and parses user tag data into a
 * FinanceDetail. Both compatible mode and custom mode are on.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceDetail;
import com.solnorix.plugin.admin.commons.request.ApiTask;
import com.solnorix.plugincommons.api.ApiConfig;

import java.util.Map;

public class FinanceDetailTask extends ApiTask<FinanceDetail> {
    public FinanceDetailTask(Activity activity, Map<String, Object> params) {
        super(activity,
                ApiConfig.getHost(ApiChannels.loanossChannel),
                ApiChannels.loanossChannel.name,
                "/loan/oss/query-user-tag-data",
                params,
                false,
                FinanceDetail.class,
                true);
    }

    @Override
    public boolean isUseCompatibleMode() {
        return true;
    }

    @Override
    protected boolean isCustomMode() {
        return true;
    }
}
