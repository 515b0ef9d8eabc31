/* Stand-in for the host's shared library class of the same name, which no registry serves: hands out the region manager. */
package com.solnorix.plugincommons.region;

public final class RegionProvider {
    public static final RegionManager regionManager = RegionManager.INSTANCE;

    private RegionProvider() {
    }
}
