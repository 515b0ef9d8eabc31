/* Stand-in for the host's shared library class of the same name, which no registry serves: opens a host scheme or uri by starting an intent with it (for a result where asked); config values come from system properties host.config.<key>, else the default. */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solnorix.utils.AppContext;

public final class HostApi {
    private static final HostApi INSTANCE = new HostApi();

    private HostApi() {
    }

    public static HostApi getInstance() {
        return INSTANCE;
    }

    public void openScheme(String uri) {
        open(null, uri, -1);
    }

    public void openScheme(Activity activity, String uri) {
        open(activity, uri, -1);
    }

    void open(Activity activity, String uri, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public String getConfigValue(String key, String defaultValue) {
        return System.getProperty("host.config." + key, defaultValue);
    }
}
