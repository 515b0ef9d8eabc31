/*
 * A ListView that holds the order options shown inside the order button's popup, with one method
 * that sets both its adapter and its item-click listener together.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solnorix.admin.commons.listener.ItemClickListener;

/**
 * List of order options shown in the order button's popup.
 */
public class OrderPopupView extends ListView {

    public OrderPopupView(Context context) {
        super(context);
    }

    /**
     * Both adapter and listener are set in one call, so a caller cannot leave the list showing
     * items that do nothing when tapped.
     */
    public void setAdapter(ListAdapter adapter, ItemClickListener listener) {
        setAdapter(adapter);
        setOnItemClickListener(listener);
    }
}
