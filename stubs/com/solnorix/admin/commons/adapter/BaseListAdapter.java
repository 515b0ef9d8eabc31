/* Stand-in for the host's shared library class of the same name, which no registry serves: a list adapter (as CommonAdapter) that can also be emptied with clearAll. */
package com.solnorix.admin.commons.adapter;

import android.content.Context;

import java.util.List;

public abstract class BaseListAdapter<T> extends CommonAdapter<T> {
    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    public void clearAll() {
        clearData();
    }
}
