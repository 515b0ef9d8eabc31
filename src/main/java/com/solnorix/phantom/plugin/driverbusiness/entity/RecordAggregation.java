/*
 * Per-product insurance totals: code, name, summed premium kept as text, and the record count, as
 * in the sample.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class RecordAggregation implements Serializable {
    /**
     * productCode : insurance
     * productName : 运险
     * publicPremiumSum : 50.0
     * count : 1
     */

    public String productCode;
    public String productName;
    public String publicPremiumSum;
    public int count;

}
