/* Stand-in for the host's shared library class of the same name, which no registry serves: a value holder that tells its observer of each change. */
package com.solnorix.utils;

import com.solnorix.utils.observer.DataObserver;

public class DataObservable<T> {
    private DataObserver<T> observer;

    public void setDataObserver(DataObserver<T> observer) {
        this.observer = observer;
    }

    protected void notifyObservers(T data) {
        if (observer != null) {
            observer.onChanged(data);
        }
    }
}
