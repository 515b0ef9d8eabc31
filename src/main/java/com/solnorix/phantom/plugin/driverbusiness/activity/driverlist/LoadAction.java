/*
 * Distinguishes appending the next page from reloading the list from the start.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist;

public enum LoadAction {
    LOAD_MORE, //加载更多
    REFRESH
}
