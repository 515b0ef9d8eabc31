/*
 * One annual insurance record, held in InsuranceInfo's list: product name, end time, status text
 * and a renewal flag.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class AnnualRecord implements Serializable {
    public String productName;
    public long terminalTime;
    public String status;
    public boolean canRenew;
    public String recordId;
}
