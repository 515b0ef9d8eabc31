/*
 * Shared ApiConfig channel constants used by the request tasks. Each task passes one of these to
 * its base class, for example crmopChannel in BaseDriverTask and fisChannel in BaseFisTask, and
 * the finance tasks resolve their host from it.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.solnorix.plugincommons.api.ApiConfig;

public class ApiChannels {
    public final static ApiConfig.Channel ucChannel = new ApiConfig.Channel("UC");
    public final static ApiConfig.Channel trafficRecordChannel = new ApiConfig.Channel("TRAFFIC_RECORD");
    public final static ApiConfig.Channel crmopChannel = new ApiConfig.Channel("CRMOP");
    public final static ApiConfig.Channel fisChannel = new ApiConfig.Channel("FIS");
    public final static ApiConfig.Channel loanossChannel = new ApiConfig.Channel("LOANOSS");
}
