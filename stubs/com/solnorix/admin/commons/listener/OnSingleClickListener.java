/* Stand-in for the host's shared library class of the same name, which no registry serves: a click listener. */
package com.solnorix.admin.commons.listener;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
