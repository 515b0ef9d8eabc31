/*
 * Generic one-method callback that hands back a single result of type T.
 */
package com.solnorix.phantom.plugin.driverbusiness.callback;

public interface Callback<T> {

    void onResult(T result);
}
