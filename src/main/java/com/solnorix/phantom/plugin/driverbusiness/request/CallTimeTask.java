/*
 * Activity-bound crmopChannel task that asks the call-time endpoint for a Long, with custom mode
 * turned on. buildParams creates its one-entry parameter map.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class CallTimeTask extends BaseDriverTask<Long> {
    public CallTimeTask(Activity activity, Map<String, Object> params) {
        super(activity, "/mobile/driver/call-time",params, new TypeToken<Long>() {
        }.getType());
    }

    /**
     * A null unitMobile is stored as is, because HashMap accepts null values.
     */
    public static Map<String, Object> buildParams(String unitMobile){
        Map<String,Object>params = new HashMap<>();
        params.put("unitMobile",unitMobile);
        return params;
    }

    @Override
    protected boolean isCustomMode() {
        return true;
    }
}
