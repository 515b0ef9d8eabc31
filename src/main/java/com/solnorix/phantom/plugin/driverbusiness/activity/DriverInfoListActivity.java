/*
 * Shows a pageable, pull-to-refresh list of drivers for one selected action, with an order popup
 * and a filter popup that both rerun the search. initViews builds the list, the order popup and
 * the presenter, then asks the repository for the actions and the level enums. The first action
 * starts the first load and creates the filter popup, and only after that are the actions handed
 * to the search header. Every query goes through presenter.loadDrivers, reading the shared fields
 * actionId, tagIds, distanceLevel, locTimeLevel and orderKey, so each control updates its field
 * before it reloads. showRefreshedDrivers replaces the rows and showMoreDrivers appends them.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.dialog.DialogUtil;
import com.solnorix.admin.commons.listener.ItemClickListener;
import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverListRepository;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.Pagination;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp.DriverListContract;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp.DriverListController;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.mvp.DriverListPresenterImpl;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverByActionResponse;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverEnums;
import com.solnorix.phantom.plugin.driverbusiness.helper.DriverEventReporter;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.view.DriverFilterView;
import com.solnorix.phantom.plugin.driverbusiness.view.DriverSearchHeaderView;
import com.solnorix.phantom.plugin.driverbusiness.view.OrderPopupView;
import com.solnorix.phantom.plugin.driverbusiness.view.PopupButtonView;
import com.solnorix.plugin.admin.commons.bean.AdminPlateIdentifyResult;
import com.solnorix.plugin.admin.commons.osgi.HostServiceHelper;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.LogUtil;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.thirdparty.TextConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriverInfoListActivity extends GetLocationBaseActivity implements DriverListContract.DriverListView {

    private Button authRecordButton;

    private TextView noDataView;
    private Activity activity;
    private SwipeMenuListView listView;
    private DriverListAdapter adapter;

    private DriverSearchHeaderView searchHeaderView;


    private Button registerButton;

    private PopupButtonView orderFilterView;
    private PopupButtonView searchFilterView;

    private DriverFilterView filterPopup;
    private OrderPopupView orderPopup;

    /**
     * Holds the name of the chosen SearchOrderOption constant, such as "distance". It is sent as
     * the order argument of every load, and the order popup compares against it to skip reloading
     * the same order.
     */
    private String orderKey;

    private Dialog loadingDialog;
    private DriverListController presenter;
    /**
     * Stays 0 until onActionsLoaded stores the first action's id. After that only onActionSelected
     * changes it.
     */
    private int actionId;
    /**
     * Null on the first load. Changing the action sets it to the empty string, and the filter
     * popup's result replaces it with the chosen tags.
     */
    private String tagIds;
    /**
     * Both levels start at 0. The repository's values replace them when the enums arrive, and the
     * filter popup's result replaces them later.
     */
    private int distanceLevel = 0;
    private int locTimeLevel = 0;

    /**
     * Stays null if the actions callback runs before the enums callback. The filter popup receives
     * whatever value it has at that moment.
     */
    private SearchDriverEnums driverEnums;

    @Override
    protected int getTitleResId() {
        return R.string.driver_list;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.driver_info_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        activity = this;
        listView = findViewById(R.id.swipemenu_listview);
        authRecordButton = findViewById(R.id.btn_auth_record);
        searchHeaderView = findViewById(R.id.view_driver_search_header);
        registerButton = findViewById(R.id.btn_register_driver);
        noDataView = findViewById(R.id.tv_no_data);
        // The adapter starts empty. The empty view shows noDataView whenever the adapter has no
        // rows.
        adapter = new DriverListAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setEmptyView(noDataView);
        orderFilterView = findViewById(R.id.view_order_filter);
        orderFilterView.setCheckedBoxDrawableMark(getResources().getDrawable(R.drawable.ic_expand_selector));
        // The button label and orderKey both start from the distance option, so the shown label
        // matches the order that is sent.
        orderFilterView.setText(SearchOrderOption.distance.mKey);
        orderKey = SearchOrderOption.distance.name();
        orderPopup = new OrderPopupView(this);
        orderPopup.setDivider(new ColorDrawable(getResources().getColor(R.color.mc3)));
        orderPopup.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_1));
        List<SearchOrderOption> options = Arrays.asList(SearchOrderOption.values());
        orderPopup.setAdapter(new SearchOrderAdapter(this, options), new ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                orderFilterView.dismissPopup();
                SearchOrderOption selectedOption = (SearchOrderOption) parent.getAdapter().getItem(position);
                // Picking the order already in use only closes the popup. A different order
                // updates orderKey and the button label, then reloads with the current action,
                // tags and levels.
                if (!selectedOption.name().equals(orderKey)) {
                    orderKey = selectedOption.name();
                    orderFilterView.setText(selectedOption.mKey);
                    presenter.loadDrivers(actionId, tagIds, distanceLevel, locTimeLevel, orderKey, true);
                }
            }
        });
        orderFilterView.setPopContentView(orderPopup);
        searchFilterView = findViewById(R.id.view_search_filter);
        searchFilterView.setCheckedBoxDrawableMark(getResources().getDrawable(R.drawable.ic_expand_selector));
        searchFilterView.setText(getString(R.string.dr_filter));
        // The controller is attached to this view and to an implementation paged with new
        // Pagination(1, 15, "pn", "ps"). registerCallback here is paired with unregisterCallback
        // in onDestroy.
        presenter = new DriverListController();
        DriverListPresenterImpl presenterImpl = new DriverListPresenterImpl()
                .setPagination(new Pagination(1, 15, "pn", "ps"));
        presenter.attach(this, presenterImpl);
        // addressComponent is already filled, because the base class initViews, called at the top
        // of this method, ran initLocation before anything else.
        presenter.setAddress(addressComponent);
        presenter.registerCallback();
        orderFilterView.setTextColor(R.color.driver_fillter_selector);
        searchFilterView.setTextColor(R.color.driver_fillter_selector);
        orderFilterView.setCompoundDrawablePadding(R.dimen.dimen_3);
        searchFilterView.setCompoundDrawablePadding(R.dimen.dimen_3);
        // No driver query is sent here. The first loadDrivers call comes from onActionsLoaded once
        // the actions arrive.
        loadDriverActions();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                SearchDriverByActionResponse.DataDriverInfo
                        dataDriverInfo = (SearchDriverByActionResponse.DataDriverInfo)
                        adapter.getItem((int) id);
                // Opens the detail screen for the tapped driver, identified only by its userId.
                DriverDetailActivity.start(activity, dataDriverInfo.userId);
            }
        });
        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                // Asks the presenter for the next page. showMoreDrivers appends it to the rows
                // already shown.
                presenter.loadMore();
            }
        });
        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                // A pull-down refresh repeats the current query from the first page. It keeps the
                // current action, tag filter, levels and order.
                presenter.loadDrivers(actionId, tagIds, distanceLevel, locTimeLevel,
                        orderKey, true);
            }
        });
        registerButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                PluginNavigator.openDriverRegister();
            }
        });
        authRecordButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(activity, ApplyAuthRecordActivity.class);
                // Passes the id of the host's current employee to the record screen under
                // "employee_id".
                intent.putExtra("employee_id", HostServiceHelper.getInstance().getEmployee().id);
                startActivity(intent);
            }
        });

        searchHeaderView.setListener(new DriverSearchHeaderView.ActionListener() {
            @Override
            public void onBackClick() {
                goBack();
            }

            @Override
            public void onMapSearchClick() {

            }

            @Override
            public void onScanClick() {
                openPlateIdentify();
            }

            @Override
            public void onSearchClick() {
                Intent intent = new Intent(activity, SearchDriverByKeywordActivity.class);
                activity.startActivity(intent);
                DriverEventReporter.reportEvent("d_list_search_btn");
            }

            @Override
            public void onActionSelected(final DriverActionBean actionBean) {
                // Selecting the action that is already active does nothing. A new action reports
                // an event, resets the filter popup to that action and reloads.
                if (actionId != actionBean.id){
                    // The event id is "d_list_action_" followed by the action name after
                    // TextConverter.convert.
                    String eventId = StringUtils.concat("d_list_action_", TextConverter.convert(actionBean.name));
                    DriverEventReporter.reportEvent(eventId);
                    actionId = actionBean.id;
                    // filterPopup is only created in onActionsLoaded. The header gets its actions
                    // after that, so it is already set here.
                    filterPopup.setActionBean(actionBean);
                    // The old tags belong to the previous action, so they are cleared. The
                    // distance and time levels and the order are kept.
                    tagIds = "";
                    presenter.loadDrivers(actionId, tagIds, distanceLevel, locTimeLevel, orderKey, true);
                }
            }
        });
    }

    private void openPlateIdentify() {
        // request code 4 is checked again in onActivityResult
        HostServiceHelper.getInstance().startActivityForResultByUri(this, "wlqq://activity/plateNumber_identify", 4);
    }

    /**
     * Registers two callbacks, one for the action list and one for the level enums. If either
     * result carries no data, the same toast is shown and the activity finishes.
     */
    private void loadDriverActions() {
        DriverListRepository.getInstance()
                .loadDriverActions(new ResultCallback<List<DriverActionBean>>() {
                    @Override
                    public void onResult(Result<List<DriverActionBean>> result) {
                        onActionsLoaded(result);
                    }
                }, new ResultCallback<SearchDriverEnums>() {
                    @Override
                    public void onResult(Result<SearchDriverEnums> result) {
                        SearchDriverEnums enums = result.data;
                        if (enums == null) {
                            showToast(R.string.toast_get_driver_action_level_error);
                            finish();
                        } else {
                            driverEnums = enums;
                            // The repository's level ids replace the default 0 values, so later
                            // loads and the filter popup start from them.
                            locTimeLevel = DriverListRepository.getInstance().getLocTimeLevel();
                            distanceLevel = DriverListRepository.getInstance().getDistanceLevel();
                        }
                    }
                });
    }

    /**
     * The first action becomes the default and starts the first load. On this first load tagIds
     * is still null. driverEnums and the level ids are whatever the enums callback has set by now,
     * or null and 0 otherwise.
     */
    private void onActionsLoaded(Result<List<DriverActionBean>> result) {
        List<DriverActionBean> actions = result.data;
        if (CollectionUtils.isEmpty(actions)) {
            showToast(R.string.toast_get_driver_action_level_error);
            finish();
        } else {
            // The first action in the list becomes the active one.
            DriverActionBean action = actions.get(0);
            actionId = action.id;
            presenter.loadDrivers(actionId, tagIds, distanceLevel, locTimeLevel, orderKey, true);
            // The popup is built with the first action, the enums and the current levels. Its
            // callback feeds the chosen filter back into the shared fields.
            filterPopup = new DriverFilterView(this);
            filterPopup.setFilterData(action, driverEnums, distanceLevel, locTimeLevel,
                    new ResultCallback<DriverFilterView.FilterParams>() {
                        @Override
                        public void onResult(Result<DriverFilterView.FilterParams> result) {
                            DriverFilterView.FilterParams params = result.data;
                            locTimeLevel = params.locTimeLevel;
                            distanceLevel = params.distanceLevel;
                            // The chosen tag ids are kept, so later refreshes and order changes
                            // keep this filter.
                            tagIds = params.tagIds;
                            // This query uses the action id carried in the filter result, together
                            // with the new tags and levels and the current orderKey. The popup is
                            // closed after the load is requested.
                            presenter.loadDrivers(params.actionId, params.tagIds, params.distanceLevel, params.locTimeLevel, orderKey, true);
                            searchFilterView.dismissPopup();
                        }
                    });
            searchFilterView.setPopContentView(filterPopup);
            // Set after filterPopup exists, so onActionSelected never sees it null.
            searchHeaderView.setAction(actions);

        }

    }

    @Override
    public void showRefreshedDrivers(List<SearchDriverByActionResponse.DataDriverInfo> driverList, boolean hasMore) {
        // The row list is replaced, and the footer is enabled only while hasMore is true. Both
        // pull indicators are closed, because a refresh can start from the header, the popup or an
        // action change.
        adapter.setData(driverList);
        listView.setRefreshFooterEnable(hasMore);
        listView.onHeaderRefreshComplete();
        listView.onFooterRefreshComplete();
        // Scrolls back to the first row so a new result set is read from the top.
        listView.setSelection(0);
    }

    @Override
    public void showMoreDrivers(List<SearchDriverByActionResponse.DataDriverInfo> driverList, boolean hasMore) {
        // Appends rows and closes only the footer indicator, since only a footer pull starts this
        // path.
        adapter.addData(driverList);
        listView.setRefreshFooterEnable(hasMore);
        listView.onFooterRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 4 is handled. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            String identifyResult = data.getStringExtra("data");
            LogUtil.d(getLogTag(), identifyResult);
            searchByPlateNumber(identifyResult);
        }
    }

    private void searchByPlateNumber(String identifyResult) {
        // Parses the returned JSON string into AdminPlateIdentifyResult. Its number is passed to
        // the keyword search screen as the "plateNumber" extra.
        AdminPlateIdentifyResult result = JsonHelper.getInstance().fromJson(identifyResult, AdminPlateIdentifyResult.class);
        Intent intent = new Intent(this, SearchDriverByKeywordActivity.class);
        intent.putExtra("plateNumber", result.number);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerCallback made in initViews.
        presenter.unregisterCallback();
    }

    /**
     * Fills each row of the item_spinner layout with the option's mValue text. The row view passed
     * in is returned as the result.
     */
    private class SearchOrderAdapter extends CommonAdapter<SearchOrderOption> {
        public SearchOrderAdapter(Context context, List<SearchOrderOption> data) {
            super(context, R.layout.item_spinner, data);
        }

        @Override
        public View getView(int pos, View v, ViewHolder h) {
            TextView optionView = h.findView(R.id.tv_item);
            optionView.setText(dataList.get(pos).mValue);
            return v;
        }
    }

    /**
     * The constant's name is the order key sent to the presenter. mKey is the label shown on the
     * order button, and mValue is the text of the popup row.
     */
    private enum SearchOrderOption {
        distance("按距离排序", "按距离从近到远排序"),
        locTime("按时间排序", "按时间从近到远排序"),;

        private String mKey;

        private String mValue;

        SearchOrderOption(String key, String value) {
            mKey = key;
            mValue = value;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and only shown again on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.showLoadingDialog(this, getString(R.string.loading_data));
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissDialog(loadingDialog);
    }
}
