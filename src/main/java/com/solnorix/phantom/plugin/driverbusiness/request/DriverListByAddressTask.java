/*
 * Activity-bound crmopChannel task that sends the caller's parameters to the list-by-address
 * endpoint and parses a DriverListResponse.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.driverbusiness.entity.DriverListResponse;

import java.util.Map;

public class DriverListByAddressTask extends BaseDriverTask<DriverListResponse> {

    public DriverListByAddressTask(Activity activity, Map<String, Object> params) {
        super(activity,
                "/mobile/driver/list-by-address",
                params,
                DriverListResponse.class);
    }
}
