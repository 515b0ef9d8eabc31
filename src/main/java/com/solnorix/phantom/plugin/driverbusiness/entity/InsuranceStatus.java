/*
 * Maps insurance status names to localized labels.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.utils.AppContext;

public enum InsuranceStatus {
    /**
     * Labels are read from resources through AppContext when the enum class loads, so a context
     * must be available before first use and the text stays fixed afterwards.
     */
    VALID(AppContext.getContext().getString(R.string.label_valid)),//有效
    RENEWED(AppContext.getContext().getString(R.string.label_renewed)),//已续保
    OVERDUE(AppContext.getContext().getString(R.string.label_overdue)),//过期
    WILL_OVERDUE(AppContext.getContext().getString(R.string.label_will_overdue));//即将到期

    private InsuranceStatus(String desc) {
        mDesc = desc;
    }

    private String mDesc;

    /**
     * Matches key against constant names exactly, case included; null or an unknown name such as
     * "valid" returns an empty string.
     */
    public static String getDesc(String key) {
        for (InsuranceStatus status : values()) {
            if (status.name().equals(key)) {
                return status.mDesc;
            }
        }
        return "";
    }

}
