/*
 * States a paged load can be in, from idle to fully loaded.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist;

public enum LoadState {
    IDLE,
    LOADING, //加载中
    ERROR,//加载出错
    ALL_LOADED //全部加载完成
}
