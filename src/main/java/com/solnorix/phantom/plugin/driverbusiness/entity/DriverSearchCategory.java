/*
 * Tree node for driver search filters: children nests sub-categories, label serves as the key, and
 * name with optional value forms the display text.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverSearchCategory implements Serializable {
    public String name;
    public String label;
    public String value;
    public List<DriverSearchCategory> children = new ArrayList<>();

    public List<DriverSearchCategory> children() {
        return children;
    }

    public String getKey() {
        return label;
    }

    /**
     * Name "Van" with value "12" gives "Van(12)"; a null or empty value gives just the name.
     */
    public String getValue() {
        return TextUtils.isEmpty(value) ? name : name + "(" + value + ")";
    }
}
