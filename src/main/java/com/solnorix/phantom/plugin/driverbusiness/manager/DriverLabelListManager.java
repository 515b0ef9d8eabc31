/*
 * Pages driver label entries with the shared list manager's defaults, first page 1 and 20 per
 * page, fetching each page through a new DriverListByAddressTask built with a null second
 * argument.
 */
package com.solnorix.phantom.plugin.driverbusiness.manager;

import android.app.Activity;

import com.solnorix.phantom.plugin.driverbusiness.entity.DriverLabelInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverListResponse;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverListByAddressTask;
import com.solnorix.plugin.admin.commons.task.BaseTask;

public class DriverLabelListManager extends AbsListManager<DriverLabelInfo, DriverListResponse> {
    @Override
    protected BaseTask<DriverListResponse> createTask(Activity activity, Action action) {
        return new DriverListByAddressTask(activity, null);
    }
}
