/*
 * Stores the last search criteria, builds request parameters from them and the pagination, and
 * runs one DriverListByActionTask in a new TaskChain for each load. The task appends its rows to
 * the drivers list and tells the pagination whether the page was full. The chain then notifies
 * listeners with that list, tagged with the current action. Both refresh and loadMore clear the
 * list first, so each notification carries only the page just loaded.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solnorix.admin.commons.task.TaskChain;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverLoadNotifier;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.LoadAction;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.LoadState;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.Pagination;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverListByActionTask;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads driver pages for one action search and hands each result to the registered listeners. The
 * Pagination holds the page number and the has-more flag.
 */
public class DriverListPresenterImpl extends DriverLoadNotifier<SearchDriverByActionResponse.DataDriverInfo> implements DriverListContract.Presenter{
    /**
     * Must be set through setPagination before refresh or loadMore runs, because both read it
     * without a null check.
     */
    private Pagination pagination;

    /**
     * The last search criteria passed to refresh. buildParams reads them for every request,
     * including loadMore.
     */
    private int actionId;
    private String tagIds;
    private double latitude;
    private double longitude;
    private int distanceLevel;
    private int locTimeLevel;
    private String orderBy;



    public DriverListPresenterImpl setPagination(Pagination pagination) {
        this.pagination = pagination;
        return this;
    }


    /**
     * The same list object is cleared and refilled for each load and passed to the listeners as
     * is, so the contents a listener received change when the next load starts.
     */
    private final ArrayList<SearchDriverByActionResponse.DataDriverInfo> drivers = new ArrayList<>();
    /**
     * Becomes LOADING when a load starts. It then becomes ALL_LOADED after any successful chain,
     * whatever the pagination says, or ERROR after a failed one.
     */
    private LoadState loadState = LoadState.IDLE;
    private LoadAction loadAction;


    @Override
    public void refresh(int actionId, String tagIds, double latitude, double longitude, int distanceLevel, int locTimeLevel, String orderBy) {
        this.actionId = actionId;
        this.tagIds = tagIds;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceLevel = distanceLevel;
        this.locTimeLevel = locTimeLevel;
        this.orderBy = orderBy;

        // The criteria are stored before this check, so values passed during a running load send
        // no request now but are used by a later loadMore.
        if (loadState == LoadState.LOADING) {
            return;
        }

        setAction(LoadAction.REFRESH);
        setState(LoadState.LOADING);
        // Reset before newTask, because buildParams reads the current page from the pagination
        // when the task is built.
        pagination.reset();
        drivers.clear();
        newLoadChain()
                .addTask(newTask())
                .execute();
    }

    @NonNull
    private TaskChain newLoadChain() {
        return new TaskChain(null, 3) {
            @Override
            public void onChainSuccess(Void result) {
                super.onChainSuccess(result);
                // Listeners run before the state leaves LOADING, so canLoadMore returns false
                // inside their onLoad.
                notifyListeners(loadAction, drivers);
                setState(LoadState.ALL_LOADED);
            }

            @Override
            public void onChainFailure(Void result) {
                super.onChainFailure(result);
                // A failed load still notifies, with a new empty list, so the view can stop its
                // loading indicator.
                setState(LoadState.ERROR);
                notifyListeners(loadAction, new ArrayList<SearchDriverByActionResponse.DataDriverInfo>());
            }
        };
    }

    public DriverListByActionTask newTask() {
        final DriverListByActionTask task = new DriverListByActionTask() {
            @Override
            public void onDataLoaded(SearchDriverByActionResponse searchDriverByActionResponse) {
                super.onDataLoaded(searchDriverByActionResponse);
                // A full page means more pages may follow: 20 rows with ps 20 gives true, 7 rows
                // with ps 20 gives false, and null or empty datas gives false.
                if (!CollectionUtils.isEmpty(searchDriverByActionResponse.datas) && searchDriverByActionResponse.datas.size() >= searchDriverByActionResponse.ps){
                    pagination.onPageLoaded(true);
                }else {
                    pagination.onPageLoaded(false);
                }
                drivers.addAll(searchDriverByActionResponse.datas != null ? searchDriverByActionResponse.datas : new ArrayList<SearchDriverByActionResponse.DataDriverInfo>());
            }

        };
        // Parameters are captured when the task is built, so the page sent is the page the
        // pagination holds at that moment.
        task.setTaskParams(buildParams());
        return task;
    }

    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("actionId",actionId);
        // A null or empty tagIds is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(tagIds)){
            params.put("tagIds",tagIds);
        }
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        params.put("distanceLevel",distanceLevel);
        params.put("locTimeLevel",locTimeLevel);
        params.put("orderBy",orderBy);
        // The page key names come from the pagination, so the same presenter works with any naming.
        params.put(pagination.getPageParamName(),pagination.getCurrentPage());
        params.put(pagination.getSizeParamName(),pagination.getPageSize());
        return params;
    }

    @Override
    public void loadMore() {
        // Unlike refresh, this has no state guard and no pagination reset. Callers check
        // canLoadMore first, as DriverListController does, and the page sent is whatever the
        // pagination holds after the last onPageLoaded.
        setState(LoadState.LOADING);
        setAction(LoadAction.LOAD_MORE);
        drivers.clear();
        newLoadChain().addTask(newTask()).execute();
    }


    private void setState(LoadState loadState) {
        this.loadState = loadState;
    }

    private void setAction(LoadAction loadAction) {
        this.loadAction = loadAction;
    }


    @Override
    public boolean canLoadMore() {
        return loadState != LoadState.LOADING && pagination.hasMore();
    }


    @Override
    public boolean hasMore() {
        return pagination.hasMore();
    }
}
