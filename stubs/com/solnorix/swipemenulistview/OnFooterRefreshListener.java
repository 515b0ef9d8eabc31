/* Stand-in for the list widget library class of the same name, which no registry serves: told when the user asks the list for more rows. */
package com.solnorix.swipemenulistview;

public interface OnFooterRefreshListener {
    void onFooterRefresh();
}
