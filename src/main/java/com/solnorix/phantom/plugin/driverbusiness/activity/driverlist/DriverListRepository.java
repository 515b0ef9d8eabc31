/*
 * Holds the driver action menu and the search enums for the driver list in one process-wide
 * instance. loadDriverActions groups two tasks, one refilling driverActions and one replacing
 * searchEnums. When the group finishes, it reports both through the optional callbacks.
 * getLocTimeLevel and getDistanceLevel read the last loaded enums, so they return -1 until enums
 * have been loaded.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist;

import android.support.annotation.NonNull;

import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.task.TaskGroup;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverEnums;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverActionMenuTask;
import com.solnorix.phantom.plugin.driverbusiness.request.LocationEnumsTask;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class DriverListRepository {
    /**
     * Eager singleton: the cached actions and enums live as long as the class and are shared by
     * every caller.
     */
    private static final DriverListRepository instance = new DriverListRepository();
    /**
     * Final list that is cleared and refilled rather than replaced; success callbacks are handed
     * this field itself.
     */
    private final List<DriverActionBean> driverActions = new ArrayList<>();
    private SearchDriverEnums searchEnums;

    private DriverListRepository() {
    }

    public static DriverListRepository getInstance() {
        return instance;
    }

    public DriverActionMenuTask createDriverActionTask() {
        return new DriverActionMenuTask() {
            @Override
            public void onDataLoaded(List<DriverActionBean> actions) {
                super.onDataLoaded(actions);
                // Clearing before addAll keeps only the latest load's actions, with no duplicates
                // across reloads.
                driverActions.clear();
                driverActions.addAll(actions);
            }
        };
    }

    public LocationEnumsTask createSearchEnumsTask() {
        return new LocationEnumsTask() {
            @Override
            public void onDataLoaded(SearchDriverEnums result) {
                // Each load replaces the previous enums with whatever this task delivers.
                searchEnums = result;
            }
        };
    }

    @NonNull
    private TaskGroup buildLoadTask(
            final ResultCallback<List<DriverActionBean>> driverActionsCallback,
            final ResultCallback<SearchDriverEnums> enumsCallback) {
        return new TaskGroup(null, 3) {
            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                // Either callback may be null and is then skipped; the enums callback is notified
                // before the actions callback.
                if (enumsCallback != null) {
                    Result<SearchDriverEnums> result = new Result<>(true, searchEnums);
                    enumsCallback.onResult(result);
                }
                if (driverActionsCallback != null) {
                    Result<List<DriverActionBean>> result = new Result<>(true, driverActions);
                    driverActionsCallback.onResult(result);
                }
            }

            @Override
            public void onFailure(Void aVoid) {
                super.onFailure(aVoid);
                // On failure both callbacks get a failed result with null data.
                if (enumsCallback != null) {
                    Result<SearchDriverEnums> result = new Result<>(false, null);
                    enumsCallback.onResult(result);
                }
                if (driverActionsCallback != null) {
                    Result<List<DriverActionBean>> result = new Result<>(false, null);
                    driverActionsCallback.onResult(result);
                }
            }
        };
    }

    /**
     * 加载司机操作列表和搜索枚举
     */
    public void loadDriverActions(ResultCallback<List<DriverActionBean>> driverActionsCallback,
                                  ResultCallback<SearchDriverEnums> enumsCallback) {
        // Both tasks are added before execute, so the group's single success or failure outcome
        // covers them together.
        buildLoadTask(driverActionsCallback, enumsCallback)
                .add(createDriverActionTask())
                .add(createSearchEnumsTask())
                .execute();
    }

    /**
     * 获取定位时间级别中最后一级的值，无数据时返回-1
     */
    public int getLocTimeLevel() {
        // Example: levels with lv 1, 3 and 7 in that order give 7; no enums, a null list or an
        // empty list give -1.
        int result = -1;
        if (searchEnums != null && !CollectionUtils.isEmpty(searchEnums.locTimeLevel)) {
            result = searchEnums.locTimeLevel.get(searchEnums.locTimeLevel.size() - 1).lv;
        }
        return result;
    }

    /**
     * 获取距离级别中最后一级的值，无数据时返回-1
     */
    public int getDistanceLevel() {
        // Same rule as getLocTimeLevel, applied to distanceLevel: the last entry's lv, or -1 when
        // none exist.
        int result = -1;
        if (searchEnums != null && !CollectionUtils.isEmpty(searchEnums.distanceLevel)) {
            result = searchEnums.distanceLevel.get(searchEnums.distanceLevel.size() - 1).lv;
        }
        return result;
    }
}
