/*
 * Result of a visit check: a flag plus the tasks still unfinished.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class DriverVisitCheckStatus implements Serializable {
    public boolean hasRedBull;
    public List<DriverReturnTip> unFinishTasks;
}
