/* Stand-in for the host's shared library class of the same name, which no registry serves: shows short toasts (the same toasts as ToastManager). */
package com.solnorix.widget.toast;

import com.solnorix.ui.toast.ToastManager;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static ToastManager getInstance() {
        return ToastManager.getInstance();
    }
}
