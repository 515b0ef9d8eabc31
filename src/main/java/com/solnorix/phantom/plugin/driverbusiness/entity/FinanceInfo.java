/*
 * Three status texts, one each for the white, cash and gas products, kept as sent.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class FinanceInfo implements Serializable {
    /**
     * whiteStatusStr : 已通过
     * cashStatusStr : 已通过
     * gasStatusStr : 已通过
     */

    public String whiteStatusStr;
    public String cashStatusStr;
    public String gasStatusStr;
}
