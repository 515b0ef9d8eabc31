/*
 * Person-and-vehicle authentication record for a driver, carrying identity, plate and apply time,
 * with the status codes 0 to 3 declared as constants for the int authStatus field and a text
 * description beside it.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class AuthRecord implements Serializable {
    /**
     * 正在认证中
     */
    public static final int AUTH_DOING = 1;
    /**
     * 认证失败
     */
    public static final int AUTH_FAIL = 2;
    /**
     * 认证成功
     */
    public static final int AUTH_SUCCESS = 3;
    /**
     * 未认证（未通过人车认证）
     */
    public static final int UNCERTIFIED = 0;

    public String realname;
    public String mobile;
    public String icNo;
    public String figureUrl;
    public String plateNumber;
    public int plateNumberType;
    public int authStatus;
    public String authDesc;
    public long applyAuthTime;
}
