/*
 * Title and value text pair, filled in by its only constructor.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class FinanceBean implements Serializable {
    public String title;
    public String value;

    public FinanceBean(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
