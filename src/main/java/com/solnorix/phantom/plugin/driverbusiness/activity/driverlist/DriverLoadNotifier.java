/*
 * Broadcasts a load outcome, refresh or load more with its result list, to registered listeners.
 * Listeners are WeakHashMap keys, so a listener with no other strong reference drops out without
 * removeListener, and registering twice keeps one entry.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist;

import java.util.List;
import java.util.WeakHashMap;

public class DriverLoadNotifier<T> {

    /**
     * The Integer value is only a placeholder; the map serves as a weak set.
     */
    private final WeakHashMap<Listener<T>, Integer> listeners = new WeakHashMap<>();

    public interface Listener<T> {

        void onLoad(LoadAction action, List<T> result);
    }

    public void registerCallback(Listener<T> listener) {
        listeners.put(listener, 1);
    }

    public final void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(LoadAction action, List<T> result) {
        for (Listener<T> listener : listeners.keySet()) {
            if (listener == null) {
                break;
            }
            listener.onLoad(action, result);
        }
    }

}
