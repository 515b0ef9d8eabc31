/*
 * Declares the contract for the driver search list: Presenter, an MvpModel, loads pages and
 * reports them to a registered listener, DriverListView shows refreshed or appended drivers, and
 * BasePresenter binds both types for DriverListController.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp;

import com.solnorix.admin.commons.mvp.MvpModel;
import com.solnorix.admin.commons.mvp.MvpPresenter;
import com.solnorix.admin.commons.mvp.MvpView;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverLoadNotifier;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse;

import java.util.List;

/**
 * 司机搜索列表
 */

public interface DriverListContract {
    interface Presenter extends MvpModel {
        /**
         * Starts a new search on a reset pagination with these criteria, which the implementation
         * keeps so that loadMore can reuse them.
         */
        void refresh(int actionId, String tagIds, double latitude, double longitude, int distanceLevel,int locTimeLevel, String orderBy);
        void loadMore();

        void registerCallback(DriverLoadNotifier.Listener<SearchDriverByActionResponse.DataDriverInfo> callback);

        /**
         * In DriverListPresenterImpl, canLoadMore is false while a load is running, whereas
         * hasMore only reports the pagination flag.
         */
        boolean canLoadMore();
        boolean hasMore();
    }

    interface DriverListView extends MvpView {
        void showRefreshedDrivers(List<SearchDriverByActionResponse.DataDriverInfo> driverList,boolean hasMore);

        void showMoreDrivers(List<SearchDriverByActionResponse.DataDriverInfo> driverList,boolean hasMore);

        void initLocation();

        void hideLoading();
    }

    abstract class BasePresenter extends MvpPresenter<Presenter,DriverListView> {

    }
}
