/*
 * Activity-bound crmopChannel task that loads one driver's details into a DriverInfoEntiy, with
 * custom mode on. buildParams wraps the driver id.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverInfoEntiy;

import java.util.HashMap;
import java.util.Map;

public class DriverDetailTask extends BaseDriverTask<DriverInfoEntiy> {
    public DriverDetailTask(Activity activity, Map<String, Object> params) {
        super(activity, "/mobile/driver/detail",params, new TypeToken<DriverInfoEntiy>() {
        }.getType());
    }

    @Override
    protected boolean isCustomMode() {
        return true;
    }

    public static Map<String, Object> buildParams(long driverId){
        Map<String,Object>params = new HashMap<>();
        // The id is boxed as a Long, so it keeps its long type inside the map.
        params.put("driverId",driverId);
        return params;
    }
}
