/*
 * A single-method callback that delivers a result of type T.
 */
package com.solnorix.phantom.plugin.driverbusiness.helper;

public interface ResultCallback<T> {

    void onResult(T result);
}
