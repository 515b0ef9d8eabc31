/*
 * One subscribed line, mapping JSON departureId and destinationId onto the departure and
 * destination fields.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubLinesEntity implements Serializable{
    @SerializedName("departureId")
    public long departure;
    @SerializedName("destinationId")
    public long destination;
}
