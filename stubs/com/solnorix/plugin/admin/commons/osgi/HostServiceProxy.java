/* Stand-in for the host's shared library class of the same name, which no registry serves: host config and opening a host page for a result (through HostApi). */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;

public final class HostServiceProxy {
    private static final HostServiceProxy INSTANCE = new HostServiceProxy();

    private HostServiceProxy() {
    }

    public static HostServiceProxy getInstance() {
        return INSTANCE;
    }

    public String getConfig(String key, String defaultValue) {
        return HostApi.getInstance().getConfigValue(key, defaultValue);
    }

    public void openForResult(Activity activity, String uri, int requestCode) {
        HostApi.getInstance().open(activity, uri, requestCode);
    }
}
