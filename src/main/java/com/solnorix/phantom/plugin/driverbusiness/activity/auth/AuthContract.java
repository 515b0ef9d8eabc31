/*
 * Contract for the auth record screen: the view receives a record list or an error signal, and
 * through Callback it receives the AuthData handle.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.auth;

import com.solnorix.phantom.plugin.driverbusiness.callback.Callback;
import com.solnorix.phantom.plugin.driverbusiness.entity.AuthRecord;

import java.util.List;

public interface AuthContract {

    interface AuthView extends Callback<AuthData> {

        void showAuthRecords(List<AuthRecord> authInfo);

        void showError();
    }

    interface AuthData {
    }
}
