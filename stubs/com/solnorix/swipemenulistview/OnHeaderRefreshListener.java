/* Stand-in for the list widget library class of the same name, which no registry serves: told when the user asks the list to refresh. */
package com.solnorix.swipemenulistview;

public interface OnHeaderRefreshListener {
    void onHeaderRefresh();
}
