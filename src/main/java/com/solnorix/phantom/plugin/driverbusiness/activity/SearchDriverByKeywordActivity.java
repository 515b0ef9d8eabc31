/*
 * Searches drivers by a keyword, which can be typed into the box, passed in as a "plateNumber"
 * extra, or read from a plate-identification screen. Each search goes through searchByKeyword. It
 * switches searchMode to normal and hands the keyword plus the device position to a
 * DriverLabelBigPageManager. Results come back through a DataObserver that refills the adapter,
 * sets paging and shows an empty view with a register button. Pull-to-refresh, load-more and item
 * taps act only after that first search. Picking a place with the right title button hands over to
 * SearchDriverByAddressActivity, which closes this screen.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.OnSingleClickListener;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverLabelInfo;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.location.WLLocation;
import com.solnorix.phantom.plugin.driverbusiness.manager.AbsListManager;
import com.solnorix.phantom.plugin.driverbusiness.manager.DriverLabelBigPageManager;
import com.solnorix.plugin.admin.commons.bean.AdminPlateIdentifyResult;
import com.solnorix.plugin.admin.commons.osgi.HostApi;
import com.solnorix.plugin.admin.commons.osgi.HostServiceHelper;
import com.solnorix.swipemenulistview.OnFooterRefreshListener;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.LogUtil;
import com.solnorix.utils.observer.DataObserver;
import com.solnorix.utils.validator.MobileValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchDriverByKeywordActivity extends GetLocationBaseActivity {

    private DriverListAdapter2 adapter;
    private DataObserver listener;
    private DriverLabelBigPageManager searchManager;
    private ImageView scanButton;
    private InputMethodManager inputMethodManager;
    private TextView searchButton;
    private EditText keywordInput;
    private Button registerButton;
    private SwipeMenuListView listView;
    private LinearLayout noDataLayout;
    private TextView noDataHint;

    /**
     * searchMode starts at 0. Until searchByKeyword sets this mode, item taps and load-more are
     * ignored and a pull only closes its header.
     */
    private static final int SEARCH_MODE_NORMAL = 1;
    private int searchMode;

    private ImageView clearButton;

    public String plateNumber;

    @Override
    protected int getTitleResId() {
        return R.string.driver_search;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_search_by_key;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // plateNumber is only stored here; the search for it runs later, in onLocationResult.
        if (intent.hasExtra("plateNumber")) {
            plateNumber = intent.getStringExtra("plateNumber");
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setRightBtnText(getString(R.string.text_change_location));

        keywordInput = findViewById(R.id.et_search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        scanButton = findViewById(R.id.iv_scan);
        // Host config "driver_list_scan" is parsed as a boolean string and defaults to "true". The
        // scan icon therefore shows unless the host returns a value other than "true", compared
        // ignoring case.
        if (Boolean.parseBoolean(HostApi.getInstance().getConfigValue("driver_list_scan", String.valueOf(true)))) {
            scanButton.setVisibility(View.VISIBLE);
        } else {
            scanButton.setVisibility(View.GONE);
        }
        clearButton= findViewById(R.id.iv_clear_search);
        searchButton = findViewById(R.id.tv_search);
        listView = findViewById(R.id.lv_list_view);
        noDataLayout = findViewById(R.id.ll_no_data);
        registerButton = findViewById(R.id.btn_register);
        noDataHint = findViewById(R.id.tv_no_data_hint);

        adapter = new DriverListAdapter2(this, new ArrayList());
        listView.setAdapter(adapter);

        // Each change replaces the adapter contents with the manager's list and offers the footer
        // only while hasMore holds. It then closes whichever spinner matches the action and
        // updates the empty view.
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
        searchManager = new DriverLabelBigPageManager();
        searchManager.setDataObserver(listener);

    }

    @Override
    protected void onLocationResult(boolean isStartLocation) {
        super.onLocationResult(isStartLocation);
        // Searches only when a plate number was passed in. The number is also put in the box, so
        // later pulls reuse it as the keyword.
        if (!TextUtils.isEmpty(plateNumber)) {
            keywordInput.setText(plateNumber);
            searchByKeyword(plateNumber);
        }
    }

    // Returns this activity as the context for list requests
    @NonNull
    private Activity getRequestActivity() {
        return this;
    }

    @Override
    protected void initListeners() {

        super.initListeners();
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down event triggers search. Editor actions delivered with a null
                // event return false and do nothing here, and the matching key-up also returns
                // false.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });

        listView.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                // Before the first search, load-more requests are dropped.
                if (searchMode == SEARCH_MODE_NORMAL) {
                    searchManager.loadMore(getRequestActivity());
                }
            }
        });
        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                if (searchMode == SEARCH_MODE_NORMAL) {
                    // A pull reruns the search with the current box text, so edits made since the
                    // last search take effect. An empty box clears the list and closes the header
                    // without a request, so the observer does not run and the empty view is not
                    // updated.
                    String search = keywordInput.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        adapter.clearData();
                        listView.onHeaderRefreshComplete();
                    } else {
                        searchManager.setParams(buildSearchParams(search));
                        searchManager.refresh(getRequestActivity());
                    }
                } else {
                    listView.onHeaderRefreshComplete();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up by row id before the mode check. The cast requires the
                // adapter's items to be DriverLabelInfo.
                DriverLabelInfo driverInfo = (DriverLabelInfo) adapter.getItem((int) id);
                if (searchMode == SEARCH_MODE_NORMAL) {
                    DriverDetailActivity.start(getRequestActivity(), driverInfo.userId);
                }
            }
        });

        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                search();
            }
        });

        scanButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startPlateIdentify();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordInput.setText("");
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = keywordInput.getText().toString();
                // Text that passes MobileValidator is handed to registration as the phone number.
                // Any other text, or an empty box, opens plain registration.
                if (!TextUtils.isEmpty(input) && MobileValidator.isValid(input)) {
                    PluginNavigator.openDriverRegisterWithPhone(input);
                } else {
                    PluginNavigator.openDriverRegister();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard first. It then shows a toast for an empty box, or otherwise searches
     * with the text as typed, with no trimming.
     */
    private void search() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        String input = keywordInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            showToast(R.string.toast_input_keyword);
        } else {
            searchByKeyword(input);
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Request code 20 is handled in onActivityResult by opening SearchDriverByAddressActivity.
        HostServiceHelper.getInstance().startActivityForResultByUri(this,
                "wlqq://activity/map_address_collection", 20);
    }

    private void startPlateIdentify() {
        // Request code 4 is handled in onActivityResult through fillPlateNumber.
        HostServiceHelper.getInstance().startActivityForResultByUri(this,
                "wlqq://activity/plateNumber_identify", 4);
    }

    private Map<String, Object> buildSearchParams(@NonNull String keyword) {
        Map<String, Object> params = new HashMap<>();
        // Coordinates default to 0.0 when the base class has no addressComponent, so a search can
        // still be sent without a known position.
        double longitude = 0.0;
        double latitude = 0.0;

        if (addressComponent != null) {
            latitude = addressComponent.getLatitude();
            longitude = addressComponent.getLongitude();
        }

        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("keyword", keyword);
        return params;
    }

    private void searchByKeyword(String keyword) {
        // Setting the mode here is what lets later pulls, load-more and item taps act.
        searchMode = SEARCH_MODE_NORMAL;
        searchManager.setParams(buildSearchParams(keyword));
        searchManager.refresh(getRequestActivity());
    }

    private void updateNoDataView() {
        if (adapter.getCount() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            // The empty state offers registration. The register listener can reuse the typed text
            // as a phone number.
            registerButton.setVisibility(View.VISIBLE);
            noDataHint.setText(R.string.dr_no_data_to_register);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                String jsonData = (String) data.getSerializableExtra("jsonData");
                WLLocation location = JsonHelper.getInstance().fromJson(jsonData, WLLocation.class);
                if (location != null) {
                    // start finishes this activity, so choosing a place replaces the keyword
                    // screen with the address search.
                    SearchDriverByAddressActivity.start(this, location);
                }
            }

            if (requestCode == 4) {
                // The plate screen returns JSON under the "data" extra, which is logged before
                // parsing.
                String jsonData = data.getStringExtra("data");
                LogUtil.d(getLogTag(), jsonData);
                fillPlateNumber(jsonData);
            }
        }
    }

    /**
     * Parses the scan result and shows its number in the box. It then searches with the text read
     * back from the box, so later pulls use the same keyword.
     */
    private void fillPlateNumber(String data) {
        AdminPlateIdentifyResult plateIdentifyResult = JsonHelper.getInstance().fromJson(data, AdminPlateIdentifyResult.class);
        keywordInput.setText(plateIdentifyResult.number);
        searchByKeyword(keywordInput.getText().toString());
    }
}
