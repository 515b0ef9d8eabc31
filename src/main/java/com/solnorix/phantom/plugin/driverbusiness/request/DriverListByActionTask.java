/*
 * Chained crmopChannel task that fetches one page of the list-by-action search. It is built
 * without parameters, and the caller sets them later, as DriverListPresenterImpl.newTask does with
 * setTaskParams.
 */
package com.solnorix.phantom.plugin.driverbusiness.request;

import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse;
import com.solnorix.plugin.admin.commons.request.ChainedApiTask;
import com.solnorix.ui.toast.ToastManager;

public class DriverListByActionTask extends ChainedApiTask<SearchDriverByActionResponse> {

    public DriverListByActionTask() {
        super(ApiChannels.crmopChannel,
                "/mobile/driver/list-by-action",
                null,
                SearchDriverByActionResponse.class);
    }

    @Override
    public void onError(String code, String message) {
        // Codes 25835003 and 25835006 show the action-disable message, and 25835004, 25835005 and
        // 25835007 show the action-no message. For these five codes the base onError is not
        // called, and any other code goes to it.
        if ("25835003".equals(code)||"25835006".equals(code)){
            ToastManager.getInstance().show(R.string.response_error_action_disable);
        }else if ("25835004".equals(code)||"25835005".equals(code)||"25835007".equals(code)){
            ToastManager.getInstance().show(R.string.response_error_action_no);
        }else{
            super.onError(code, message);
        }
    }
}
