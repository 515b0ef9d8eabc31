/* Stand-in for the host's shared library class of the same name, which no registry serves: where a route leads: plug-in package, path and activity class. */
package com.solnorix.admin.commons.route;

public class RouteInfo {
    public final String packageName;
    public final String path;
    public final String className;

    private RouteInfo(String packageName, String path, String className) {
        this.packageName = packageName;
        this.path = path;
        this.className = className;
    }

    public static RouteInfo create(String packageName, String path, String className) {
        return new RouteInfo(packageName, path, className);
    }
}
