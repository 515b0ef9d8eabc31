/* Stand-in for the host's shared library class of the same name, which no registry serves: told each time an observed value changes. */
package com.solnorix.utils.observer;

public interface DataObserver<T> {
    void onChanged(T data);
}
