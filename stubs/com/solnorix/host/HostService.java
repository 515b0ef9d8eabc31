/* Stand-in for the host's shared library class of the same name, which no registry serves: the host service contract; only its callback type is used here. */
package com.solnorix.host;

public interface HostService {
    interface Callback {
    }
}
