/*
 * A driver's last reported position and address, carried between screens as a Serializable value.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

/**
 * A driver's last reported position; uploadTime is epoch millis, 0 when unknown.
 */
public class LocationInfoEntity implements Serializable {
    public double lat;
    public double lng;
    public String address;
    public long uploadTime;
}
