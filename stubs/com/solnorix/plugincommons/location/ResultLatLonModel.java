/* Stand-in for the host's shared library class of the same name, which no registry serves: one location fix. */
package com.solnorix.plugincommons.location;

public class ResultLatLonModel {
    public String formattedAddress;
    public double lat;
    public double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
