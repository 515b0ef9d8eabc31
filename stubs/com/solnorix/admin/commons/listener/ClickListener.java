/* Stand-in for the host's shared library class of the same name, which no registry serves: a click listener. */
package com.solnorix.admin.commons.listener;

import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public abstract void onClicked(View view);
}
