/*
 * A plate number and its int type code.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

/**
 * 车牌
 */
public class PlateNumberInfo implements Serializable {

    public String plateNumber;
    public int plateNumberType;
}
