/*
 * Serializable holder for one location result: a latitude/longitude pair with no stated coordinate
 * system, the same kind of pair in WGS84 and in GCJ02, altitude kept as text, a location type
 * code, a refresh timestamp and address parts; every field is public, mutable and unchecked.
 */
package com.solnorix.phantom.plugin.driverbusiness.location;

import java.io.Serializable;

/**
 * 定位结果
 */
public class WLLocation implements Serializable {

    /**
     * 纬度
     */
    public double latitude;
    
    /**
     * 经度
     */
    public double longitude;
    
    /**
     * 高度
     */
    public String altitude;
    
    /**
     * 刷新时间
     */
    public long refreshTimestamp;
    
    /**
     * 定位类型
     */
    public int locType;
    
    /**
     * 地址，省份，城市等字段
     */
    public String address;
    public String province;
    public String city;
    public String district;
    public String cityCode;
    
    /**
     * 纬度(WGS84)
     */
    public double latitudeWGS84;
    
    /**
     * 经度(WGS84)
     */
    public double longitudeWGS84;
    
    /**
     * 纬度(GCJ02,国测局坐标系)
     */
    public double latitudeGCJ02;

    /**
     * 经度(GCJ02,国测局坐标系)
     */
    public double longitudeGCJ02;
}
