/*
 * Sends the given parameters to the auth-info endpoint on ucChannel and parses the reply as a list
 * of AuthRecord.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.driverbusiness.entity.AuthRecord;
import com.solnorix.plugin.admin.commons.request.ApiTask;

import java.util.List;
import java.util.Map;

public class AuthInfoTask extends ApiTask<List<AuthRecord>> {

    public AuthInfoTask(Map<String, Object> params) {
        // The Gson TypeToken subclass keeps the generic List<AuthRecord> type, which a class
        // literal cannot express.
        super(ApiChannels.ucChannel,
                "/mobile/user/alliance/get-auth-info",
                params,
                new TypeToken<List<AuthRecord>>() {
                }.getType());
    }
}
