/*
 * Visit task set for one driver, read through the explicit keys driverId, taskId and visitTasks.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverVisitTaskInfo implements Serializable {

    @SerializedName("driverId")
    public String driverId;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("visitTasks")
    public List<DriverVisitTaskTip> visitTasks;

    /**
     * Null becomes a fresh empty list, not stored back, so callers can loop without a null check.
     */
    public List<DriverVisitTaskTip> getVisitTasks() {
        return visitTasks != null ? visitTasks : new ArrayList<DriverVisitTaskTip>();
    }
}
