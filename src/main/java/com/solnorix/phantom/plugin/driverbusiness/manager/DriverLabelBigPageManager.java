/*
 * Pages driver label entries through the shared list manager, fetching each page with a new
 * DriverListByKeywordTask built with a null second argument and asking for 100 per page, so
 * hasMore holds only while a page returns at least 100 entries.
 */
package com.solnorix.phantom.plugin.driverbusiness.manager;

import android.app.Activity;

import com.solnorix.phantom.plugin.driverbusiness.entity.DriverLabelInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverListResponse;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverListByKeywordTask;
import com.solnorix.plugin.admin.commons.task.BaseTask;

public class DriverLabelBigPageManager extends AbsListManager<DriverLabelInfo, DriverListResponse> {
    @Override
    protected BaseTask<DriverListResponse> createTask(Activity activity, Action action) {
        return new DriverListByKeywordTask(activity, null);
    }

    @Override
    protected int pageSize() {
        return 100;
    }
}
