/*
 * Connects the driver list view to its model. loadDrivers starts a fresh search using the stored
 * address, and loadMore asks for the next page only when the model allows it. The listener built
 * in registerCallback sends each loaded page to the view according to its action and then hides
 * loading. Results reach the view only after registerCallback has given the model that listener,
 * and unregisterCallback removes the same object.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp;

import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverLoadNotifier;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.LoadAction;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse;
import com.solnorix.phantom.plugin.driverbusiness.location.AddressComponent;

import java.util.List;

public class DriverListController extends DriverListContract.BasePresenter {
    private AddressComponent address;
    private DriverLoadNotifier.Listener<SearchDriverByActionResponse.DataDriverInfo> callback;

    /**
     * When no address has been set, latitude and longitude are sent as 0. The refresh starts
     * before initLocation runs, so only later loads can use a new address.
     */
    public void loadDrivers(int actionId, String tagIds, int distanceLevel, int locTimeLevel, String orderBy,boolean reLocate) {
        double lat = 0;
        double lon = 0;
        if(address != null) {
            lat = address.getLatitude();
            lon = address.getLongitude();
        }
        model.refresh(actionId, tagIds, lat, lon,distanceLevel, locTimeLevel, orderBy);
        if(reLocate){
            view.initLocation();
        }
    }

    public void loadMore(){
        // Skips the call while a load is running or the pagination reports no more pages, so
        // repeated triggers don't stack requests.
        if(model.canLoadMore()) {
            model.loadMore();
        }
    }

    public void setAddress(AddressComponent address) {
        this.address = address;
    }


    public void registerCallback() {
        this.callback = new DriverLoadNotifier.Listener<SearchDriverByActionResponse.DataDriverInfo>() {
            @Override
            public void onLoad(LoadAction action, List<SearchDriverByActionResponse.DataDriverInfo> driverList) {
                if(LoadAction.REFRESH == action){
                    view.showRefreshedDrivers(driverList,model.hasMore());
                }
                if(LoadAction.LOAD_MORE == action){
                    view.showMoreDrivers(driverList,model.hasMore());
                }
                // Runs for both actions, including a failed load, which the model reports with an
                // empty list.
                view.hideLoading();
            }
        };
        model.registerCallback(callback);
    }

    /**
     * Removes the listener created by registerCallback. The cast needs model to be a
     * DriverListPresenterImpl, or a ClassCastException is thrown.
     */
    public void unregisterCallback() {
        ((DriverListPresenterImpl)model).removeListener(callback);
    }
}
