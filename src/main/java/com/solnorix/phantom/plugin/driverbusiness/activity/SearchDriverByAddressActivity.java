/*
 * Lists drivers near a chosen place. The place arrives as the "select_city" intent extra. After
 * the base class reports a location result, the place's city becomes the title, and
 * searchByAddress sends both the device position and the place's coordinates to a
 * DriverLabelListManager. The manager reports each refresh or load-more through a DataObserver,
 * which refills the adapter and toggles paging and the empty view. The right title button opens an
 * address picker under request code 20, and a picked place retitles the screen and searches again
 * the same way.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverLabelInfo;
import com.solnorix.phantom.plugin.driverbusiness.location.WLLocation;
import com.solnorix.phantom.plugin.driverbusiness.manager.AbsListManager;
import com.solnorix.phantom.plugin.driverbusiness.manager.DriverLabelListManager;
import com.solnorix.plugin.admin.commons.osgi.HostServiceHelper;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.observer.DataObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchDriverByAddressActivity extends GetLocationBaseActivity {

    private DriverListAdapter2 adapter;
    private DataObserver listener;
    private DriverLabelListManager searchManager;
    private SwipeMenuListView listView;
    private LinearLayout noDataLayout;
    private TextView noDataHint;

    /**
     * Stores the place under "select_city", which onLocationResult reads back. The calling
     * activity is finished, so this screen replaces it instead of stacking on top.
     */
    public static void start(Activity activity, WLLocation location) {
        Intent it = new Intent(activity, SearchDriverByAddressActivity.class);
        it.putExtra("select_city", location);
        activity.startActivity(it);
        activity.finish();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.lv_list_view);
        noDataLayout = findViewById(R.id.ll_no_data);
        noDataHint = findViewById(R.id.tv_no_data_hint);

        titleBar.setRightBtnText(getString(R.string.text_change_location));

        adapter = new DriverListAdapter2(this, new ArrayList());
        listView.setAdapter(adapter);

        // Each change clears the adapter and adds the manager's whole list, so the adapter mirrors
        // the manager's current list. The footer is offered only while hasMore is true, and the
        // spinner closed matches the action that produced the change.
        listener = new DataObserver() {
            @Override
            public void onChanged(Object o) {
                adapter.clearData();
                adapter.addData(searchManager.getDataList());
                listView.setRefreshFooterEnable(searchManager.hasMore());
                if (searchManager.getAction() == AbsListManager.Action.REFRESH) {
                    listView.onHeaderRefreshComplete();
                } else if (searchManager.getAction() == AbsListManager.Action.LOAD_MORE) {
                    listView.onFooterRefreshComplete();
                }
                updateNoDataView();
            }

        };
        // The observer is attached before any request is made. The refresh in searchByAddress
        // depends on it to fill the list.
        searchManager = new DriverLabelListManager();
        searchManager.setDataObserver(listener);
    }

    @Override
    protected void onLocationResult(boolean isStartLocation) {
        super.onLocationResult(isStartLocation);
        // The extra is cast and used without a null check, so the activity must be opened through
        // start or otherwise carry a "select_city" extra.
        WLLocation location = (WLLocation) getIntent()
                .getSerializableExtra("select_city");
        titleBar.setTitleText(location.city);
        searchByAddress(location);
    }

    // Shows the empty view when the list has no items
    private void updateNoDataView() {
        if (adapter.getCount() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataHint.setText(R.string.dr_no_data_by_address);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getTitleResId() {
        // No title resource is used; the title is the city name set before each search.
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_search_by_address;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Request code 20 is matched in onActivityResult.
        HostServiceHelper.getInstance().startActivityForResultByUri(this,
                "wlqq://activity/map_address_collection", 20);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                searchManager.loadMore(SearchDriverByAddressActivity.this);
            }
        });
        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                searchManager.refresh(SearchDriverByAddressActivity.this);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, cast to int, is used as the adapter index. The item must be a
                // DriverLabelInfo, and its userId opens the detail page.
                DriverLabelInfo driverInfo = (DriverLabelInfo) adapter
                        .getItem((int) id);
                DriverDetailActivity.start(SearchDriverByAddressActivity.this, driverInfo.userId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // The picker returns the place as a JSON string under "jsonData". A null parse
                // result leaves the current title and list untouched.
                String jsonData = (String) data.getSerializableExtra("jsonData");
                WLLocation location = JsonHelper.getInstance().fromJson(jsonData, WLLocation.class);
                if (location != null) {
                    titleBar.setTitleText(location.city);
                    searchByAddress(location);
                }
            }
        }
    }

    private void searchByAddress(WLLocation location) {

        Map<String, Object> params = new HashMap<>();
        // Device coordinates fall back to 0.0 when the base class has no addressComponent. addrLat
        // and addrLng always come from the chosen place.
        double longitude = 0.0, latitude = 0.0;
        if (addressComponent != null) {
            latitude = addressComponent.getLatitude();
            longitude = addressComponent.getLongitude();
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("addrLat", location.latitude);
        params.put("addrLng", location.longitude);
        searchManager.setParams(params);
        // Results arrive through the observer set in initViews, not as a return value.
        searchManager.refresh(this);
    }
}
