/*
 * Holds the device's formatted address and coordinates, which the two getters hand back unchanged
 * to callers.
 */
package com.solnorix.phantom.plugin.driverbusiness.location;

/**
 * The device position taken when a screen opens.
 */
public class AddressComponent {
    public String formattedAddress;
    public double latitude;
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
