/* Stand-in for the host's network library class of the same name, which no registry serves: how a request ended without an answer. */
package com.solnorix.host.client.http.wlqq;

public final class WlqqTaskResult {
    private WlqqTaskResult() {
    }

    public enum Status {
        NETWORK_ERROR
    }
}
