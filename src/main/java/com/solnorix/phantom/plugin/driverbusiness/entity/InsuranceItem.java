/*
 * Titled group of InsuranceBean entries tagged with a type string.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class InsuranceItem implements Serializable{
    public String type;
    public String title;
    public List<InsuranceBean> insuranceList;
}
