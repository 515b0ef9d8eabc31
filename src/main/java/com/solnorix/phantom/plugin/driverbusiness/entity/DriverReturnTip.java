/*
 * One visit task line with name, value, done and auth flags and its step number.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class DriverReturnTip implements Serializable {
    public String itemName;
    public String itemValue;
    public boolean finished;
    public boolean auth;
    public int step;
}
