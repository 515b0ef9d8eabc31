/*
 * Uses the same request setup as FinanceDetailTask but queries user status into a FinanceInfo and
 * takes no Activity, so null is passed in the Activity position. Compatible mode and custom mode
 * are both on.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceInfo;
import com.solnorix.plugin.admin.commons.request.ApiTask;
import com.solnorix.plugincommons.api.ApiConfig;

import java.util.Map;

public class FinanceStatusTask extends ApiTask<FinanceInfo> {
    public FinanceStatusTask(Map<String, Object> params) {
        super(null,
                ApiConfig.getHost(ApiChannels.loanossChannel),
                ApiChannels.loanossChannel.name,
                "/loan/oss/query-user-status",
                params,
                false,
                FinanceInfo.class,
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
