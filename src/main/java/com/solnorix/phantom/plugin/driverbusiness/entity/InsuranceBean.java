/*
 * One insurance entry: name, description and a long time value.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class InsuranceBean implements Serializable{
    public String name;
    public String desc;
    public long time;
}
