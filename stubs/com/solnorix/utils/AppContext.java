/* Stand-in for the host's shared library class of the same name, which no registry serves: holds the application context that the host sets at start. */
package com.solnorix.utils;

public final class AppContext {
    private static android.content.Context context;

    private AppContext() {
    }

    public static void setContext(android.content.Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static android.content.Context getContext() {
        return context;
    }
}
