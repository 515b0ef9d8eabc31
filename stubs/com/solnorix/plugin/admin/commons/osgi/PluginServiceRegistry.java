/* Stand-in for the host's shared library class of the same name, which no registry serves: keeps the routes a plug-in registers, so the host side can open them by key. */
package com.solnorix.plugin.admin.commons.osgi;

import com.solnorix.admin.commons.route.RouteInfo;

import java.util.HashMap;
import java.util.Map;

public final class PluginServiceRegistry {
    private static final PluginServiceRegistry INSTANCE = new PluginServiceRegistry();
    private final Map<String, RouteInfo> routes = new HashMap<>();

    private PluginServiceRegistry() {
    }

    public static PluginServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String key, RouteInfo route) {
        routes.put(key, route);
    }

    public RouteInfo getRoute(String key) {
        return routes.get(key);
    }
}
