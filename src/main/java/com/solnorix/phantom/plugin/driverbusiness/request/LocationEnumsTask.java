/*
 * Chained crmopChannel task that loads the location enum values into a SearchDriverEnums. It is
 * built with null parameters.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverEnums;
import com.solnorix.plugin.admin.commons.request.ChainedApiTask;

public class LocationEnumsTask extends ChainedApiTask<SearchDriverEnums> {
    public LocationEnumsTask() {
        super(ApiChannels.crmopChannel,
                "/mobile/driver/location-enums",
                null,
                SearchDriverEnums.class);
    }
}
