/*
 * Sends the caller's parameters on trafficRecordChannel to the recall user-info query and parses
 * an EtcUsageInfo, with the base task's compatible mode switched on.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;
import com.solnorix.plugin.admin.commons.request.ApiTask;

import java.util.Map;

public class EtcUsageTask extends ApiTask<EtcUsageInfo> {

    public EtcUsageTask(Map<String, Object> params) {
        super(ApiChannels.trafficRecordChannel,
                "/mobile/query-recall-userinifo",
                params,
                EtcUsageInfo.class);
    }

    @Override
    public boolean isUseCompatibleMode() {
        return true;
    }
}
