/*
 * Account profile of a user: name, mobile, address and int ids for area, city, province, county
 * and domain.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String username;
    public long userId;
    public String mobile;
    public String name;
    public String address;
    public int areaId;
    public int cityId;
    public int provinceId;
    public int countyId;
    public int domainId;
}
