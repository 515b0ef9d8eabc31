/* Stand-in for the host's shared library class of the same name, which no registry serves: shows and dismisses a loading dialog. */
package com.solnorix.admin.commons.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public final class DialogUtil {
    private DialogUtil() {
    }

    public static Dialog showLoadingDialog(Context context, String message) {
        return ProgressDialog.show(context, null, message, true, true);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
