/*
 * Plugin entry point: after the base setup it registers a route to the driver detail screen, and
 * it supplies the plugin package name and version values to its base class.
 */
package com.solnorix.phantom.plugin.driverbusiness.app;

import com.solnorix.admin.commons.route.RouteInfo;
import com.solnorix.phantom.plugin.driverbusiness.activity.DriverDetailActivity;
import com.solnorix.plugin.admin.commons.app.BaseAdminPluginApplication;
import com.solnorix.plugin.admin.commons.osgi.PluginServiceRegistry;

public class AppApplication extends BaseAdminPluginApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        registerDriverDetailRoute();
    }

    private void registerDriverDetailRoute() {
        // Maps the key drp_driver_detail to DriverDetailActivity inside this plugin's package,
        // with path "/".
        PluginServiceRegistry.getInstance().register("drp_driver_detail",
                RouteInfo.create("com.solnorix.phantom.plugin.driverbusiness", "/", DriverDetailActivity.class.getName()));
    }

    @Override
    public String getPluginPackageName() {
        return "com.solnorix.phantom.plugin.driverbusiness";
    }

    @Override
    public String getPluginVersionName() {
        return "1.2.2";
    }

    @Override
    public int getPluginVersionCode() {
        return 10202;
    }
}
