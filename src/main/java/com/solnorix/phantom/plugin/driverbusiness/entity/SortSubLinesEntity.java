/*
 * Groups subscribed lines by region so frequently repeated lines can be sorted to the top. Two
 * entities are equal when their departures and destinations resolve to the same region ids, and
 * each match found by equals adds one to the argument's count; compareTo then orders by that
 * count, highest first. Counting depends on equals being called with the stored entity as
 * argument.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import android.support.annotation.NonNull;

import com.solnorix.plugincommons.region.RegionManager;

import java.io.Serializable;

public class SortSubLinesEntity implements Serializable ,Comparable<SortSubLinesEntity> {
    private long mDeparture;
    private long mDestination;
    /**
     * Starts at 1 for the entity's own line; equals raises it on each match.
     */
    private int mLineCount = 1;

    public SortSubLinesEntity(long departure, long destination) {
        this.mDeparture = departure;
        this.mDestination = destination;
    }

    public int getLineCount() {
        return mLineCount;
    }

    public long getDeparture() {
        return mDeparture;
    }

    public long getDestination() {
        return mDestination;
    }

    /**
     * 比较当前对象是不是同一个订阅线路，同一个线路是起点和终点相对于：
     * 起点或者终点的省或者市是相同的，具体到省市的划线原则：订阅起点或者终点是省那么只需要对比起点或者终点的省
     * 是否相等，如果订阅起点或者订阅终点是市则需要对比起点或者终点的市是否相等，的过划线
     *
     * @param entity
     * @return
     */
    @Override
    public boolean equals(Object entity) {
        // Side effect: a match increments the argument's mLineCount, so repeated calls on the same
        // pair keep raising it.
        if (entity instanceof SortSubLinesEntity) {
            SortSubLinesEntity sortSubLinesEntity = (SortSubLinesEntity) entity;

            if (getRegionId(sortSubLinesEntity.mDeparture) == getRegionId(mDeparture) &&
                    getRegionId(sortSubLinesEntity.mDestination) == getRegionId(mDestination)) {
                sortSubLinesEntity.mLineCount++;
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * 根据订阅的省或者市的id判断，如果订阅城市id不为负数那么判定订阅城市id，
     * 为负数是表示订阅的是省id，然后判定订阅省id
     *
     * @param subscribedId
     * @return
     */
    private long getRegionId(long subscribedId) {
        // A negative city id marks a province-level subscription, which then compares by province
        // id.
        long regionId = RegionManager.INSTANCE.getCityId(subscribedId);
        return regionId < 0 ? RegionManager.INSTANCE.getProvinceId(subscribedId) : regionId;
    }

    @Override
    public int compareTo(@NonNull SortSubLinesEntity o) {
        // Descending by line count: a count of 3 against 1 returns -1, placing the 3 first; equal
        // counts return 0.
        if (mLineCount > o.mLineCount) {
            return -1;
        } else if (mLineCount < o.mLineCount) {
            return 1;
        } else {
            return 0;
        }
    }
}
