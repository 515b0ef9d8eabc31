/*
 * Card that shows a usage summary from an EtcUsageInfo: province and discount figures, ratios, a
 * recommended card, a list of cancelled cards, a grid of inter-province records and recharge
 * statistics. Each constructor calls initView, which inflates the layout into this view, caches
 * the child views, attaches the grid adapter and keeps the expandable section hidden until the
 * "more" row is tapped. bindInfo copies each non-empty text field into its view and turns two JSON
 * string fields into lists through JsonHelper with Gson TypeTokens.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.activity.EtcUsageActivity;
import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;
import com.solnorix.plugincommons.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class EtcUseView extends FrameLayout {

    private TextView alwaysProvincesView;
    private TextView alwaysProvincesDiscountView;
    private TextView alwaysProvincesPercentView;
    private TextView cardMatchView;
    private TextView recommendCardView;
    private TextView logoutCardRecordView;
    private TextView latestRechargeRecordView;
    private TextView rechargeCountView;
    private TextView rechargeAverageValueView;
    private TextView rechargeMaxAmountView;
    private LinearLayout etcMoreLayout;
    private LinearLayout childrenLayout;
    /**
     * Uses the row adapter defined in EtcUsageActivity, started with an empty list that bindInfo
     * replaces.
     */
    private EtcUsageActivity.RouteLineAdapter provinceAdapter;
    private WrapHeightGridView gridView;
    private Context context;

    public EtcUseView(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public EtcUseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EtcUseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.etc_usage_activity, this);
        alwaysProvincesView = rootView.findViewById(R.id.tv_always_provinces);
        alwaysProvincesDiscountView = rootView.findViewById(R.id.tv_always_provinces_discount);
        alwaysProvincesPercentView = rootView.findViewById(R.id.tv_always_provinces_percent);
        cardMatchView = rootView.findViewById(R.id.tv_card_match);
        recommendCardView = rootView.findViewById(R.id.tv_recommend_card);
        logoutCardRecordView = rootView.findViewById(R.id.tv_logout_card_record);
        gridView = rootView.findViewById(R.id.gridview);
        latestRechargeRecordView = rootView.findViewById(R.id.tv_latest_recharge_record);
        rechargeCountView = rootView.findViewById(R.id.tv_recharge_count);
        rechargeAverageValueView = rootView.findViewById(R.id.tv_recharge_average_value);
        rechargeMaxAmountView = rootView.findViewById(R.id.tv_recharge_max_amount);

        etcMoreLayout = rootView.findViewById(R.id.ll_etc_more);
        childrenLayout = rootView.findViewById(R.id.ll_children);
        provinceAdapter = new EtcUsageActivity.RouteLineAdapter(this.context, new ArrayList<EtcUsageInfo.InterProvincesRecord>());
        gridView.setAdapter(provinceAdapter);
        // 默认隐藏展开后的内容
        childrenLayout.setVisibility(GONE);

        // Expanding is one-way: the "more" row hides itself and nothing collapses the section
        // again.
        etcMoreLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                etcMoreLayout.setVisibility(GONE);
                childrenLayout.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * usageInfo must be non-null. Empty text fields are skipped, so a view keeps its earlier text
     * when rebound with less data.
     */
    public void bindInfo(EtcUsageInfo usageInfo) {
        if (!TextUtils.isEmpty(usageInfo.provinceTop1)) {
            alwaysProvincesView.setText(usageInfo.provinceTop1);
        }

        if (!TextUtils.isEmpty(usageInfo.discProvinceTop1)) {
            alwaysProvincesDiscountView.setText(usageInfo.discProvinceTop1);
        }

        if (!TextUtils.isEmpty(usageInfo.dupRatio)) {
            alwaysProvincesPercentView.setText(usageInfo.dupRatio);
        }

        if (!TextUtils.isEmpty(usageInfo.cardMatchRatio)) {
            cardMatchView.setText(usageInfo.cardMatchRatio);
        }

        if (!TextUtils.isEmpty(usageInfo.recomCardName)) {
            recommendCardView.setText(usageInfo.recomCardName);
        }

        if (!TextUtils.isEmpty(usageInfo.cancelList)) {
            // Comma-separated names become one name per line, e.g. "A,B" gives "A\nB".
            String[] names = usageInfo.cancelList.split(",");
            StringBuilder sb = new StringBuilder();
            for (String name : names) {
                sb.append(name).append('\n');
            }
            // Drops the trailing newline the loop leaves after the last name.
            logoutCardRecordView.setText(sb.length() > 0 ? sb.subSequence(0, sb.length() - 1).toString() : sb.toString());
        }

        // Unlike the text fields this always runs, so an empty provinceList clears the grid.
        provinceAdapter.setData(parseProvinceList(usageInfo.provinceList));
        String depositInfo = formatDepositInfo(usageInfo.depositInfo);
        if (!TextUtils.isEmpty(depositInfo)) {
            latestRechargeRecordView.setText(depositInfo);
        }

        if (!TextUtils.isEmpty(usageInfo.depositCnts)) {
            rechargeCountView.setText(usageInfo.depositCnts);
        }

        if (!TextUtils.isEmpty(usageInfo.avgDeposit)) {
            rechargeAverageValueView.setText(usageInfo.avgDeposit);
        }

        if (!TextUtils.isEmpty(usageInfo.maxDeposit)) {
            rechargeMaxAmountView.setText(usageInfo.maxDeposit);
        }

    }

    private List<EtcUsageInfo.InterProvincesRecord> parseProvinceList(String resultJson) {

        // An empty string gives an empty list without calling the parser.
        return TextUtils.isEmpty(resultJson) ? new ArrayList<EtcUsageInfo.InterProvincesRecord>() :
                JsonHelper.getInstance().fromJson(resultJson,
                        new TypeToken<List<EtcUsageInfo.InterProvincesRecord>>() {}.getType());

    }

    private String formatDepositInfo(String deposit) {

        // Returning "" makes bindInfo skip the view and keep its layout text.
        if (TextUtils.isEmpty(deposit)) return "";

        List<EtcUsageInfo.Deposit> records = JsonHelper.getInstance().fromJson(deposit,
                new TypeToken<List<EtcUsageInfo.Deposit>>() {}.getType());
        // A null parse result is also turned into "".
        if (records == null) return "";

        StringBuilder sb = new StringBuilder();
        String time = "";

        for (EtcUsageInfo.Deposit record : records) {
            // time starts as the raw value for each record, so a value without a space is shown
            // whole.
            time = record.deposit_time;

            // 只保留日期部分
            if (!TextUtils.isEmpty(record.deposit_time) && record.deposit_time.indexOf(' ') > 0) {
                time = record.deposit_time.substring(0, record.deposit_time.indexOf(' '));
            }

            // Each record becomes one line built from dr_etc_deposit_format with its amount and
            // trimmed time.
            sb.append(context.getString(R.string.dr_etc_deposit_format, record.deposit_amount, time)).append('\n');
        }

        // Removes the final newline; an empty record list gives "".
        return sb.length() > 0 ? sb.subSequence(0, sb.length() - 1).toString() : sb.toString();
    }
}
