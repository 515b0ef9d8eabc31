/*
 * Insurance summary for a user: total premium as text, per-product aggregates as RecordAggregation
 * and per-policy annual records as AnnualRecord, shaped like the sample.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class InsuranceInfo implements Serializable {
    /**
     * totalPublicPremium : 50.0
     * userRecordAggregations : [{"productCode":"insurance","productName":"运险","publicPremiumSum":"50.0","count":1}]
     * userAnnualRecords : [{"productName":"运险","terminalTime":1508464015000,"status":"VALID","canRenew":true,"recordId":"10014"},{"productName":"车损","terminalTime":1506319214000,"status":"VALID","canRenew":false,"recordId":"10012"}]
     */

    public String totalPublicPremium;
    public List<RecordAggregation> userRecordAggregations;
    public List<AnnualRecord> userAnnualRecords;
}
