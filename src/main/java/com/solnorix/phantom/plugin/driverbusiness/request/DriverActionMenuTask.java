/*
 * Chained crmopChannel task that loads the action menu as a list of DriverActionBean, always with
 * userType set to 1.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;
import com.solnorix.plugin.admin.commons.request.ChainedApiTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DriverActionMenuTask extends ChainedApiTask<List<DriverActionBean>> {
    public DriverActionMenuTask() {
        super(ApiChannels.crmopChannel,
                "/mobile/action/menu",
                null,
                new TypeToken<List<DriverActionBean>>() {
                }.getType());
        // Parameters are set after the super call because Java allows no statements before it, so
        // null is what reaches the base constructor.
        Map<String, Object> params = new HashMap<>();
        params.put("userType",1);
        setTaskParams(params);
    }
}
