/*
 * Base for Activity-bound request tasks that fixes the channel to crmopChannel, so subclasses
 * supply only the endpoint path, parameters and response type.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import android.app.Activity;

import com.solnorix.plugin.admin.commons.request.ApiTask;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseDriverTask<T> extends ApiTask<T> {
    public BaseDriverTask(Activity activity, String api, Map<String, Object> params, Type type) {
        super(activity, ApiChannels.crmopChannel, api, params, type);
    }
}
