/* Stand-in for the host's shared library class of the same name, which no registry serves: a list adapter (as CommonAdapter). */
package com.solnorix.admin.commons.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonListAdapter<T> extends CommonAdapter<T> {
    public CommonListAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }
}
