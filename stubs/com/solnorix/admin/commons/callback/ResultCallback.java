/* Stand-in for the host's shared library class of the same name, which no registry serves: receives one Result. */
package com.solnorix.admin.commons.callback;

public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
