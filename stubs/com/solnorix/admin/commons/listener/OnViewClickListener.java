/* Stand-in for the host's shared library class of the same name, which no registry serves: a click listener. */
package com.solnorix.admin.commons.listener;

import android.view.View;

public abstract class OnViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
