/*
 * One step of a driver visit task, with the same fields as DriverReturnTip plus a redirect string,
 * each bound to an explicit JSON key.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverVisitTaskTip implements Serializable {

    @SerializedName("itemName")
    public String itemName;
    @SerializedName("itemValue")
    public String itemValue;
    @SerializedName("finished")
    public boolean finished;
    @SerializedName("auth")
    public boolean auth;
    @SerializedName("step")
    public int step;
    @SerializedName("redirect")
    public String redirect;
}
