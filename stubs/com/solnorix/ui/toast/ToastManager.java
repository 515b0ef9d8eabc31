/* Stand-in for the host's shared library class of the same name, which no registry serves: shows short toasts on the application context. */
package com.solnorix.ui.toast;

import android.widget.Toast;

import com.solnorix.utils.AppContext;

public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void show(int resId) {
        show(AppContext.getContext().getString(resId));
    }

    public void show(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
