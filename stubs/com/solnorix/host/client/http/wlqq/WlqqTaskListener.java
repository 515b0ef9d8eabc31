/* Stand-in for the host's network library class of the same name, which no registry serves: told how a request ended: data, failure (no answer) or error (an error code). */
package com.solnorix.host.client.http.wlqq;

public interface WlqqTaskListener<T> {
    void onSuccess(T result);

    void onFailure(WlqqTaskResult.Status status, String errorMessage);

    void onError(String errorCode, String errorMessage);
}
