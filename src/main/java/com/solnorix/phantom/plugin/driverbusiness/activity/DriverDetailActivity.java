/*
 * Shows one driver's details. The screen is opened with a driver id, sends separate background
 * requests for ETC usage, insurance records, finance status and the driver profile, and fills each
 * section from that request's success callback. Every request is keyed on driverId, which
 * handleIntent reads from the launch intent. Finance detail rows load only when the finance
 * section is expanded, into a list shared with its adapter. A popup menu and several clickable
 * rows open other screens through PluginNavigator and log an event name through
 * DriverEventReporter. The menu icon rotates open and back in step with the popup showing and
 * dismissing.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.adapter.FinanceDetailAdapter;
import com.solnorix.phantom.plugin.driverbusiness.adapter.InsuranceAdapter;
import com.solnorix.phantom.plugin.driverbusiness.entity.AnnualRecord;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverInfoEntiy;
import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceDetail;
import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceInfo;
import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceItem;
import com.solnorix.phantom.plugin.driverbusiness.entity.RecordAggregation;
import com.solnorix.phantom.plugin.driverbusiness.entity.SortSubLinesEntity;
import com.solnorix.phantom.plugin.driverbusiness.entity.SubLinesEntity;
import com.solnorix.phantom.plugin.driverbusiness.helper.DriverEventReporter;
import com.solnorix.phantom.plugin.driverbusiness.helper.PluginNavigator;
import com.solnorix.phantom.plugin.driverbusiness.request.DriverDetailTask;
import com.solnorix.phantom.plugin.driverbusiness.request.EtcUsageTask;
import com.solnorix.phantom.plugin.driverbusiness.request.FinanceDetailTask;
import com.solnorix.phantom.plugin.driverbusiness.request.FinanceStatusTask;
import com.solnorix.phantom.plugin.driverbusiness.request.InsuranceRecordTask;
import com.solnorix.phantom.plugin.driverbusiness.view.DriverRouteLines;
import com.solnorix.phantom.plugin.driverbusiness.view.EtcUseView;
import com.solnorix.phantom.plugin.driverbusiness.view.MenuPopupWindow;
import com.solnorix.phantom.plugin.driverbusiness.view.NewDriverHeaderView;
import com.solnorix.plugin.admin.commons.widget.WrapHeightListView;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.string.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the rows and icons that onClick switches on by view id; the popup
 * menu and the finance toggle get their own listeners in initListeners.
 */
public class DriverDetailActivity extends GetLocationBaseActivity implements View.OnClickListener {

    private WrapHeightListView listView;
    private FinanceDetailAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews. loadFinanceDetail clears and
     * refills it in place and then notifies the adapter, so assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<FinanceBean> financeBeans;

    /**
     * Created once in initViews. Shown from onClick and given its action and dismiss listeners in
     * initListeners.
     */
    private MenuPopupWindow menuPopup;

    private View moreIcon;
    private ImageView menuIcon;
    private ImageView driverLineIcon;
    private LinearLayout insuranceTagsLayout;
    private LinearLayout insuranceItemsLayout;
    private LinearLayout financeDetailLayout;
    private LinearLayout financeMoreLayout;
    private LinearLayout moreLayout;
    private LinearLayout etcContainLayout;
    private LinearLayout etcEmptyLayout;
    private LinearLayout insuranceContainLayout;
    private LinearLayout insuranceEmptyLayout;
    private TextView insuranceEmptyView;
    private ImageView financeIcon;

    /**
     * True while every route is listed. It is not reset in loadDriverInfo, so a reload keeps
     * whichever state the user last chose.
     */
    private boolean routesExpanded;
    /**
     * Starts false and flips on each tap of financeMoreLayout; it decides whether the next tap
     * collapses or expands.
     */
    private boolean financeExpanded;

    /**
     * Null until loadDriverInfo first succeeds; the menu actions and row clicks pass it on as it
     * stands at tap time.
     */
    private DriverInfoEntiy driverInfo;
    /**
     * Stays 0 unless handleIntent finds an "id" or "str_id" extra; every request below reads it
     * when the request is built.
     */
    private long driverId;
    /**
     * Assigned this activity in initViews and used for inflation, string lookup and the Activity
     * cast in onRecycleClick.
     */
    private Context context;

    private DriverRouteLines routeLinesView;
    private NewDriverHeaderView headerView;

    private TextView etcStatusView;
    private TextView etcWhiteStatusView;
    private TextView oilStatusView;
    private TextView driverStatusView;
    private TextView routeNumView;
    private TextView insuranceNumberView;

    private View detailView;
    private EtcUseView etcUseView;

    /**
     * Launches the screen with the id stored as a long under "id", the key handleIntent checks
     * first.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, DriverDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.drive_detail_title_str;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_detail;
    }

    /**
     * Binds the views, wires the finance list to financeBeans, hides the insurance item list, and
     * then starts three independent requests. Those requests read driverId when they are built, so
     * handleIntent must already have stored it; otherwise they go out with 0. The driver profile
     * request is not started here; onVisibilityChanged starts it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        headerView = findViewById(R.id.view_driver_detail_header);
        routeLinesView = findViewById(R.id.grid_route_lines);
        etcStatusView = findViewById(R.id.tv_etc_status);
        routeNumView = findViewById(R.id.tv_route_num);
        detailView = findViewById(R.id.lin_rl_detail_view);
        moreIcon = findViewById(R.id.iv_more);
        moreLayout = findViewById(R.id.ll_more);
        moreLayout.setOnClickListener(this);
        findViewById(R.id.lin_driver_pump).setOnClickListener(this);

        // Must exist before initListeners attaches its listeners and before onClick can show it.
        menuPopup = new MenuPopupWindow(this);

        insuranceNumberView = findViewById(R.id.tv_insurance_number);
        insuranceTagsLayout = findViewById(R.id.ll_insurance);
        insuranceItemsLayout = findViewById(R.id.ll_contain);
        etcUseView = findViewById(R.id.view_etc);
        etcContainLayout = findViewById(R.id.ll_etc_contain);
        etcEmptyLayout = findViewById(R.id.ll_etc_empty);
        insuranceContainLayout = findViewById(R.id.ll_insurance_contain);
        insuranceEmptyLayout = findViewById(R.id.ll_insurance_empty);
        insuranceEmptyView = findViewById(R.id.tv_insurance_empty);
        menuIcon = findViewById(R.id.iv_menu);
        driverLineIcon = findViewById(R.id.iv_driver_line);
        oilStatusView = findViewById(R.id.tv_oil_status);
        etcWhiteStatusView = findViewById(R.id.tv_etc_white_status);
        driverStatusView = findViewById(R.id.tv_driver_status);

        financeDetailLayout = findViewById(R.id.ll_finance_detail);
        financeMoreLayout = findViewById(R.id.ll_finance_more);

        financeIcon = findViewById(R.id.iv_finance_icon);
        listView = findViewById(R.id.lv_list_view);
        financeBeans = new ArrayList<>();
        adapter = new FinanceDetailAdapter(this, financeBeans);
        listView.setAdapter(adapter);

        // Stays hidden until the ll_more row is tapped in onClick.
        insuranceItemsLayout.setVisibility(View.GONE);

        loadEtcUsage();
        loadInsuranceInfo();
        loadFinanceStatus();
    }

    /**
     * Makes one tag for each annual record whose canRenew is true, in record order. For example,
     * three records of which two are renewable give two tags. When there are no records, or none
     * is renewable, only the empty text is made visible. insuranceInfo is dereferenced directly;
     * loadInsuranceInfo calls this only after its own null check.
     */
    public void showInsuranceTags(InsuranceInfo insuranceInfo) {
        if (CollectionUtils.isEmpty(insuranceInfo.userAnnualRecords)) {
                insuranceEmptyView.setVisibility(View.VISIBLE);
            } else {
                List<String> list = new ArrayList<>();
                for (AnnualRecord bean : insuranceInfo.userAnnualRecords) {
                    if (bean.canRenew) {
                        list.add(bean.productName);
                    }
                }

                if (CollectionUtils.isEmpty(list)) {
                    insuranceEmptyView.setVisibility(View.VISIBLE);
                } else {
                    // Cleared first so that a repeat call replaces the tags instead of adding a
                    // second set.
                    insuranceTagsLayout.removeAllViews();

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Right and bottom margins of dimen_10 separate neighbouring tags and rows of
                    // tags.
                    params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dimen_10), getResources()
                            .getDimensionPixelSize(R.dimen.dimen_10));

                    for (int i = 0; i < list.size(); i++) {
                        String tagStr = list.get(i);
                        TextView tagView = new TextView(this);
                        tagView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.corner_domain_name));
                        tagView.setTextColor(getResources().getColor(R.color.ac1));
                        tagView.setPadding(
                                getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                                getResources().getDimensionPixelOffset(R.dimen.dimen_3),
                                getResources().getDimensionPixelOffset(R.dimen.dimen_8),
                                getResources().getDimensionPixelOffset(R.dimen.dimen_3)
                                                );
                        tagView.setText(tagStr);
                        tagView.setGravity(Gravity.CENTER);
                        // A minimum width keeps short product names from making narrow tags;
                        // longer names still grow with wrap_content.
                        tagView.setMinWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_55));
                        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        insuranceTagsLayout.addView(tagView, params);
                    }
                }
            }
    }

    /**
     * Inflates one titled section for each item from buildInsuranceItems: at most two sections,
     * annual records first. Each section gets its own InsuranceAdapter built with the item's type
     * string. Nothing is changed when the list is empty.
     */
    private void showInsuranceItems(InsuranceInfo insuranceInfo) {
        List<InsuranceItem> items = buildInsuranceItems(insuranceInfo);
        if (!CollectionUtils.isEmpty(items)) {
            // Cleared before adding so that repeated responses do not stack duplicate sections.
            insuranceItemsLayout.removeAllViews();
            for (InsuranceItem item : items) {
                // Because the parent is null, the item layout's root layout attributes are
                // dropped, and addView applies the container's default params.
                View insuranceItem = LayoutInflater.from(context).inflate(R.layout.activity_insurance_item, null);
                TextView titleView = insuranceItem.findViewById(R.id.tv_title);
                WrapHeightListView listView = insuranceItem.findViewById(R.id.lv_list_view);
                InsuranceAdapter adapter = new InsuranceAdapter(context, item.type);
                listView.setAdapter(adapter);
                adapter.setData(item.insuranceList);
                titleView.setText(item.title);
                insuranceItemsLayout.addView(insuranceItem);
            }
        }
    }

    /**
     * Sends the raw driverId as "uid". The ETC view is switched from the empty state to the
     * content state only when a non-null result arrives.
     */
    public void loadEtcUsage() {
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", driverId);
        new EtcUsageTask(map) {
            @Override
            public void onSuccess(Object o) {
                handleEtcUsage((EtcUsageInfo) o);
            }

            public void handleEtcUsage(EtcUsageInfo etcUsageInfo) {
                // The base task's own success handling runs before the views are touched.
                super.onSuccess(etcUsageInfo);
                // A null result leaves both ETC layouts as they were.
                if (etcUsageInfo != null) {
                    etcContainLayout.setVisibility(View.VISIBLE);
                    etcEmptyLayout.setVisibility(View.GONE);
                    etcUseView.bindInfo(etcUsageInfo);
                }
            }
        }.execute();
    }

    /**
     * Sends driverId as "userId". The response decides between the insurance content layout and
     * the empty layout.
     */
    private void loadInsuranceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", driverId);
        new InsuranceRecordTask(this, params) {
            @Override
            public void onSuccess(Object o) {
                handleInsuranceInfo((InsuranceInfo) o);
            }

            public void handleInsuranceInfo(InsuranceInfo insuranceInfo) {
                super.onSuccess(insuranceInfo);
                // Content is shown when the response exists and at least one of its two lists has
                // entries. For example, no annual records but one aggregation still shows content,
                // with the tags area showing its empty text. When both lists are empty, or the
                // result is null, the empty layout is shown instead.
                if (null != insuranceInfo &&
                        !(CollectionUtils.isEmpty(insuranceInfo.userAnnualRecords) && CollectionUtils
                                .isEmpty(insuranceInfo.userRecordAggregations))) {
                    showInsuranceTags(insuranceInfo);
                    showInsuranceItems(insuranceInfo);
                    insuranceNumberView.setText(buildInsuranceSummary(insuranceInfo));
                    insuranceContainLayout.setVisibility(View.VISIBLE);
                    insuranceEmptyLayout.setVisibility(View.GONE);
                } else {
                    insuranceContainLayout.setVisibility(View.GONE);
                    insuranceEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * Always ends with the premium followed by label_yuan. When aggregations exist, the sum of
     * their counts comes first. For example, counts 2 and 3 give "5", then label_dan, two spaces,
     * then the premium text.
     */
    private String buildInsuranceSummary(InsuranceInfo insuranceInfo) {
        String yuan = StringUtils.concat(insuranceInfo.totalPublicPremium, getString(R.string.label_yuan));
        if (!CollectionUtils.isEmpty(insuranceInfo.userRecordAggregations)) {
            int totalCount = 0;
            for (RecordAggregation item : insuranceInfo.userRecordAggregations) {
                totalCount += item.count;
            }
            return StringUtils.concat(String.valueOf(totalCount), context.getString(R.string.label_dan), "  ", yuan);
        }
        return yuan;
    }

    /**
     * Returns zero, one or two items in a fixed order: annual records, then record aggregations. A
     * section appears only when its list is non-empty.
     */
    private List<InsuranceItem> buildInsuranceItems(InsuranceInfo insuranceInfo) {
        List<InsuranceItem> itemList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(insuranceInfo.userAnnualRecords)) {
            InsuranceItem item = new InsuranceItem();
            // The type string is passed to InsuranceAdapter's constructor in showInsuranceItems.
            item.type = "ANNUAL_RECORD";
            // The title carries the record count. For example, 3 records give
            // label_year_annual_record, then " (3", label_dan and ")".
            item.title = StringUtils.concat(getString(R.string.label_year_annual_record),
                    " ",
                    "(",
                    String.valueOf(insuranceInfo.userAnnualRecords.size()),
                    getString(R.string.label_dan),
                    ")");
            List<InsuranceBean> insuranceBeanList = new ArrayList<>();
            for (AnnualRecord record : insuranceInfo.userAnnualRecords) {
                InsuranceBean bean = new InsuranceBean();
                bean.name = record.productName;
                // Annual rows carry an end time and a status. Aggregation rows below have no time
                // and put their count in desc.
                bean.time = record.terminalTime;
                bean.desc = record.status;
                insuranceBeanList.add(bean);
            }
            item.insuranceList = insuranceBeanList;
            itemList.add(item);
        }

        if (!CollectionUtils.isEmpty(insuranceInfo.userRecordAggregations)) {
            InsuranceItem item = new InsuranceItem();
            item.type = "RECORD_AGGREGATION";
            item.title = getString(R.string.label_insurance_record);
            List<InsuranceBean> insuranceBeanList = new ArrayList<>();
            for (RecordAggregation record : insuranceInfo.userRecordAggregations) {
                InsuranceBean bean = new InsuranceBean();
                bean.name = record.productName;
                bean.desc = String.valueOf(record.count);
                insuranceBeanList.add(bean);
            }
            item.insuranceList = insuranceBeanList;
            itemList.add(item);
        }

        return itemList;
    }

    /**
     * The long "id" extra wins over "str_id" when both are present. With neither, driverId keeps
     * its current value.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent.hasExtra("id")) {
            driverId = intent.getLongExtra("id", 0);
        } else if (intent.hasExtra("str_id")) {
            // Long.parseLong throws NumberFormatException if the string is null or not a decimal
            // number.
            driverId = Long.parseLong(intent.getStringExtra("str_id"));
        }
    }

    /**
     * Reloads the profile and routes every time the screen becomes visible, so returning to it
     * refreshes them. The other sections load only once, from initViews.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            loadDriverInfo();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Every menu action except consult passes driverInfo as it is at tap time; each action is
        // followed by its own event name.
        menuPopup.setActionListener(new MenuPopupWindow.OnMenuActionListener() {
            @Override
            public void onRecycleClick() {
                // The cast succeeds because context was assigned this activity in initViews.
                PluginNavigator.openDriverRecycleCombo((Activity) context, driverInfo);
                DriverEventReporter.reportEvent("d_detail_recycle");
            }

            @Override
            public void onShareClick() {
                PluginNavigator.openShareTaskRecords();
                DriverEventReporter.reportEvent("d_detail_share");
            }

            @Override
            public void onEtcClick() {
                PluginNavigator.openEtcHome(DriverDetailActivity.this);
                DriverEventReporter.reportEvent("d_detail_etc");
            }

            @Override
            public void onInsuranceClick() {
                PluginNavigator.openDriverInsurance(DriverDetailActivity.this, driverInfo);
                DriverEventReporter.reportEvent("d_detail_insurance");
            }

            @Override
            public void onComboClick() {
                PluginNavigator.openDriverBuyCombo(DriverDetailActivity.this, driverInfo);
                DriverEventReporter.reportEvent("d_detail_combo");
            }

            @Override
            public void onConsultClick() {
                // Consult reads fields of driverInfo, so it does nothing until the profile has
                // loaded.
                if (driverInfo != null) {
                    PluginNavigator.openCarInsuranceConsult(DriverDetailActivity.this, driverInfo.id, driverInfo.getPlateNumStr(), driverInfo.unitMobile);
                    DriverEventReporter.reportEvent("d_detail_carins_consult");
                }
            }
        });
        menuIcon.setOnClickListener(this);
        // Dismissing the popup restores full background opacity and rotates the menu icon back.
        // This pairs with openMenuAnimation in the iv_menu click.
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuPopup.setBackgroundAlpha(1f);
                closeMenuAnimation();
            }
        });

        // Toggles the finance detail panel and its arrow icon. Only expanding triggers a load and
        // an event.
        financeMoreLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (financeExpanded) {
                    financeDetailLayout.setVisibility(View.GONE);
                    financeIcon.setImageResource(R.drawable.icon_finance_down);
                    financeExpanded = false;
                } else {
                    financeDetailLayout.setVisibility(View.VISIBLE);
                    financeIcon.setImageResource(R.drawable.icon_finance_top);
                    financeExpanded = true;
                    // Called on every expand, but loadFinanceDetail sends a request only while the
                    // list is still empty.
                    loadFinanceDetail();

                    DriverEventReporter.reportEvent("d_detail_action_zhankaianniu");
                }
            }
        });
    }

    /**
     * Fetches finance details only when no rows are held yet. Once rows arrive, later expands
     * reuse them without a new request.
     */
    private void loadFinanceDetail() {
        if (CollectionUtils.isEmpty(financeBeans)) {
            Map<String, Object> params = new HashMap<>();
            // Uses a "1_" prefix before the id; for example, driverId 42 is sent as "1_42".
            params.put("uid", StringUtils.concat("1_", String.valueOf(driverId)));

            new FinanceDetailTask(this, params) {
                @Override
                public void onSuccess(Object o) {
                    handleFinanceDetail((FinanceDetail) o);
                }

                public void handleFinanceDetail(FinanceDetail bean) {
                    super.onSuccess(bean);
                    // A null result leaves the list empty, so the next expand tries again.
                    if (bean != null) {
                        // The list is refilled in place rather than replaced because the adapter
                        // holds this same instance.
                        financeBeans.clear();
                        financeBeans.addAll(buildFinanceBeans(bean));
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
        }
    }

    /**
     * Maps up to fourteen fields to labelled rows in a fixed order: white days through white last
     * date, then gas, then cash, then user info status. A field is skipped when StringHelper
     * reports it empty, so the result can be empty. The local list shadows the field; the caller
     * copies it into the field.
     */
    private List<FinanceBean> buildFinanceBeans(FinanceDetail detail) {
        List<FinanceBean> financeBeans = new ArrayList<>();

        if (StringHelper.isNotEmpty(detail.whiteDays)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_one), detail.whiteDays));
        }

        if (StringHelper.isNotEmpty(detail.whiteOneTimes)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_two), detail.whiteOneTimes));
        }

        if (StringHelper.isNotEmpty(detail.whiteThreeTimes)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_three), detail.whiteThreeTimes));
        }

        if (StringHelper.isNotEmpty(detail.whiteLastDate)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_four), detail.whiteLastDate));
        }

        if (StringHelper.isNotEmpty(detail.gasDays)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_five), detail.gasDays));
        }

        if (StringHelper.isNotEmpty(detail.gasOneTimes)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_six), detail.gasOneTimes));
        }

        if (StringHelper.isNotEmpty(detail.gasThreeTimes)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_seven), detail.gasThreeTimes));
        }

        if (StringHelper.isNotEmpty(detail.gasLastDate)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_eight), detail.gasLastDate));
        }

        if (StringHelper.isNotEmpty(detail.cashDays)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_nine), detail.cashDays));
        }

        if (StringHelper.isNotEmpty(detail.cashLastRepayDate)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_ten), detail.cashLastRepayDate));
        }

        if (StringHelper.isNotEmpty(detail.cashLastRepayAmount)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_eleven), detail.cashLastRepayAmount));
        }

        if (StringHelper.isNotEmpty(detail.cashLastPayDate)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_twelve), detail.cashLastPayDate));
        }

        if (StringHelper.isNotEmpty(detail.cashLastPayAmount)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_thirteen), detail.cashLastPayAmount));
        }

        if (StringHelper.isNotEmpty(detail.userinfoStatus)) {
            financeBeans.add(new FinanceBean(getString(R.string.label_driver_detail_fourteen), detail.userinfoStatus));
        }

        return financeBeans;
    }

    /**
     * Fills the three status labels (gas, white, cash) from one response. A null result leaves the
     * labels unchanged.
     */
    private void loadFinanceStatus() {
        Map<String, Object> params = new HashMap<>();
        // Uses the same "1_" plus id format as loadFinanceDetail.
        params.put("uid", StringUtils.concat("1_", String.valueOf(driverId)));
        new FinanceStatusTask(params) {
            @Override
            public void onSuccess(Object o) {
                handleFinanceInfo((FinanceInfo) o);
            }

            public void handleFinanceInfo(FinanceInfo result) {
                super.onSuccess(result);
                if (result != null) {
                    oilStatusView.setText(result.gasStatusStr);
                    etcWhiteStatusView.setText(result.whiteStatusStr);
                    driverStatusView.setText(result.cashStatusStr);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                // Shows the popup only when it exists and is not already open, so repeated taps do
                // not show it twice.
                if (menuPopup != null && !menuPopup.isShowing()) {
                    menuPopup.show(moreIcon);
                }
                break;

            case R.id.lin_purchase_plan:
                PluginNavigator.openDriverBuyCombo(this, driverInfo);
                DriverEventReporter.reportEvent("d_detail_combo");
                break;

            case R.id.lin_driver_etc:
                PluginNavigator.openEtcHome(this);
                DriverEventReporter.reportEvent("d_detail_etc");
                break;

            case R.id.lin_driver_insure:
                PluginNavigator.openDriverInsurance(this, driverInfo);
                DriverEventReporter.reportEvent("d_detail_insurance");
                break;

            // One-way: the more row hides itself while the insurance sections and a divider
            // appear, and nothing here hides them again.
            case R.id.ll_more:
                moreLayout.setVisibility(View.GONE);
                insuranceItemsLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                break;

            case R.id.lin_driver_pump:
                PluginNavigator.openGasInviteCode();
                DriverEventReporter.reportEvent("d_detail_oil");
                break;

            case R.id.iv_menu:
                // Reported before the check, so a tap is counted even when the popup is already
                // open.
                DriverEventReporter.reportEvent("d_detail_business");
                if (menuPopup != null && !menuPopup.isShowing()) {
                    // The rotation starts only when the popup actually opens, so each opening
                    // pairs with the closing rotation on dismiss.
                    openMenuAnimation();
                    menuPopup.show(menuIcon);
                }
                break;
        }
    }

    /**
     * Loads the profile: it reveals the detail view, stores driverInfo, fills the header and ETC
     * tag label, and rebuilds the route grid and its expand toggle.
     */
    private void loadDriverInfo() {
        new DriverDetailTask(this, DriverDetailTask.buildParams(driverId)) {
            @Override
            public void onSuccess(Object o) {
                handleDriverInfo((DriverInfoEntiy) o);
            }

            public void handleDriverInfo(final DriverInfoEntiy driver) {
                super.onSuccess(driver);

                detailView.setVisibility(View.VISIBLE);
                driverInfo = driver;
                headerView.setData(driver);

                String etcTagsStr = driver.etcTags;
                // TextUtils.isEmpty treats both null and "" as empty, hiding the label in either
                // case.
                if (TextUtils.isEmpty(etcTagsStr)) {
                    etcStatusView.setVisibility(View.GONE);
                } else {
                    etcStatusView.setVisibility(View.VISIBLE);
                    etcStatusView.setText(etcTagsStr);
                }

                final List<SortSubLinesEntity> routes = sortRoutes(driver.getSubscriptionLines());
                // More than 8 routes: the expand icon becomes visible, and only the first 8 are
                // shown unless the routes were expanded before this reload.
                if (routes.size() > 8) {
                    driverLineIcon.setVisibility(View.VISIBLE);
                    routeLinesView.setData(routesExpanded ? routes : routes.subList(0, 8));
                } else {
                    driverLineIcon.setVisibility(View.GONE);
                    routeLinesView.setData(routes);
                }
                // The count shows every deduplicated route even when collapsed. For example, 11
                // routes show "11" plus label_tiao while only 8 are listed.
                routeNumView.setText(StringUtils.concat(String.valueOf(routes.size()), getString(R.string.label_tiao)));
                // The listener is replaced on each reload and captures that load's routes. Its
                // subList(0, 8) is only reached with more than eight routes, because otherwise the
                // icon is GONE and cannot be tapped.
                driverLineIcon.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (routesExpanded) {
                            driverLineIcon.setImageResource(R.drawable.icon_driver_line_down);
                            routeLinesView.setData(routes.subList(0, 8));
                            routesExpanded = false;
                        } else {
                            driverLineIcon.setImageResource(R.drawable.icon_driver_line_up);
                            routeLinesView.setData(routes);
                            routesExpanded = true;
                        }
                    }
                });
            }
        }.execute();
    }

    /**
     * Builds one SortSubLinesEntity per subscription line from departure and destination. Entries
     * equal to one already added are skipped, using SortSubLinesEntity.equals. The result is then
     * sorted by the entity's natural ordering. An empty input gives an empty list.
     */
    private List<SortSubLinesEntity> sortRoutes(List<SubLinesEntity> subLinesEntities) {
        List<SortSubLinesEntity> routes = new ArrayList<>();
        for (SubLinesEntity entity : subLinesEntities) {
            SortSubLinesEntity route = new SortSubLinesEntity(entity.departure, entity.destination);
            // contains scans the whole list for each line, so deduplication grows quadratically
            // with the number of lines.
            if (!routes.contains(route)) {
                routes.add(route);
            }
        }
        Collections.sort(routes);
        return routes;
    }

    /**
     * Rotates the menu icon from 0 to 45 degrees around its centre over 200 ms at constant speed.
     * Any exception clears the icon's animation and prints the stack trace instead of propagating.
     */
    public void openMenuAnimation() {
        try {
            RotateAnimation rotate = new RotateAnimation(
                    0,
                    45.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Fill-after keeps the icon at 45 degrees once the animation ends, until
            // closeMenuAnimation turns it back.
            rotate.setFillAfter(true);
            rotate.setDuration(200);
            rotate.setInterpolator(new LinearInterpolator());
            menuIcon.startAnimation(rotate);
        } catch (Exception e) {
            if (menuIcon != null) {
                menuIcon.clearAnimation();
            }
            e.printStackTrace();
        }
    }

    /**
     * Reverses openMenuAnimation, rotating the icon from 45 back to 0 degrees over the same 200
     * ms. The same exception handling applies.
     */
    public void closeMenuAnimation() {
        try {
            RotateAnimation rotate = new RotateAnimation(
                    45.0f,
                    0,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(200);
            rotate.setInterpolator(new LinearInterpolator());
            menuIcon.startAnimation(rotate);
        } catch (Exception e) {
            if (menuIcon != null) {
                menuIcon.clearAnimation();
            }
            e.printStackTrace();
        }
    }

}
