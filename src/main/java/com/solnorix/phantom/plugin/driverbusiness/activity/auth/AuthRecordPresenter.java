/*
 * Loads a driver's authentication records for one day and reports them to an AuthView.
 * loadAuthRecords stores the day, builds the request map from it and the fixed alliance user id,
 * then runs an AuthInfoTask. The task's callbacks forward success to showAuthRecords and send both
 * failure and error to showError.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.auth;

import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.phantom.plugin.driverbusiness.entity.AuthRecord;
import com.solnorix.phantom.plugin.driverbusiness.request.AuthInfoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthRecordPresenter implements AuthContract.AuthData {

    private final AuthContract.AuthView view;
    private final long allianceUserId;
    private String applyAuthDay;

    public AuthRecordPresenter(long allianceUserId, AuthContract.AuthView view) {
        this.allianceUserId = allianceUserId;
        this.view = view;
    }

    /**
     * 加载司机认证信息的日志
     */
    public void loadAuthRecords(String day) {
        // Must be stored before buildParams runs, because the map reads applyAuthDay from this
        // field.
        applyAuthDay = day;
        final HashMap<String, Object> params = buildParams();
        new AuthInfoTask(params) {
            @Override
            public void onSuccess(Object r) {
                // The task result is treated as a list of AuthRecord through a cast.
                handleRecords((List<AuthRecord>) r);
            }

            private void handleRecords(List<AuthRecord> records) {
                super.onSuccess(records);
                // A null result becomes an empty list, so the view never receives null.
                view.showAuthRecords(records == null ? new ArrayList<AuthRecord>() : records);
            }

            @Override
            public void onFailure(WlqqTaskResult.Status status, String errorMsg) {
                super.onFailure(status, errorMsg);
                view.showError();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                view.showError();
            }
        }.execute();
    }

    private HashMap<String, Object> buildParams() {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("allianceUserId", allianceUserId);
        params.put("applyAuthDay", applyAuthDay);
        // userCharacter is always DRIVER for this presenter.
        params.put("userCharacter", "DRIVER");
        return params;
    }
}
