/* Stand-in for the host's shared library class of the same name, which no registry serves: a list item click listener. */
package com.solnorix.admin.commons.listener;

import android.view.View;
import android.widget.AdapterView;

public abstract class ItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }

    public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
