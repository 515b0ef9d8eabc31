/*
 * Shows the ETC card usage figures for one user. loadData reads "user_id" from the intent, with -1
 * as the default, builds a presenter with it and calls refresh. Each show method receives one
 * value and writes it to its view. Most of them set text only for non-empty strings, so a missing
 * value leaves the layout's text in place. Comma-separated lists and the deposit JSON become
 * newline-separated lines, and the inter-province routes fill a grid whose two ends are colored by
 * flags.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.activity.etcusage.EtcUsageContract;
import com.solnorix.phantom.plugin.driverbusiness.activity.etcusage.EtcUsagePresenter;
import com.solnorix.phantom.plugin.driverbusiness.entity.EtcUsageInfo;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugincommons.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class EtcUsageActivity extends BaseAdminPluginActivity implements EtcUsageContract.EtcUsageView {

    private TextView alwaysProvincesText;
    private TextView alwaysProvincesDiscountText;
    private TextView alwaysProvincesPercentText;
    private TextView cardMatchText;
    private TextView recommendCardText;
    private TextView logoutCardRecordText;
    private WrapHeightGridView routeGridView;
    private TextView latestRechargeText;
    private TextView rechargeCountText;
    private TextView rechargeAverageText;
    private TextView rechargeMaxAmountText;

    private RouteLineAdapter routeLineAdapter;

    @Override
    protected int getTitleResId() {
        return R.string.dr_etc_usage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.etc_usage_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindViews();
        // The grid starts empty, and showProvinceList replaces its data.
        routeLineAdapter = new RouteLineAdapter(this, new ArrayList<EtcUsageInfo.InterProvincesRecord>());
        routeGridView.setAdapter(routeLineAdapter);
    }

    @Override
    protected void loadData(boolean showDialog) {
        super.loadData(showDialog);
        Intent intent = getIntent();
        long userId = intent.getLongExtra("user_id", -1);
        // The presenter is only a local variable, so each loadData call builds a new one for the
        // same user id.
        EtcUsagePresenter presenter = new EtcUsagePresenter(userId, this);
        presenter.refresh();
    }

    @Override
    public void onResult(EtcUsageContract.EtcUsageData usageData) {

    }

    @Override
    public void showProvinceTop1(String value) {
        if (!TextUtils.isEmpty(value)) {
            alwaysProvincesText.setText(value);
        }
    }

    @Override
    public void showDiscProvinceTop1(String value) {
        if (!TextUtils.isEmpty(value)) {
            alwaysProvincesDiscountText.setText(value);
        }
    }

    @Override
    public void showDupRatio(String value) {
        if (!TextUtils.isEmpty(value)) {
            alwaysProvincesPercentText.setText(value);
        }
    }

    @Override
    public void showCardMatchRatio(String value) {
        if (!TextUtils.isEmpty(value)) {
            cardMatchText.setText(value);
        }
    }

    @Override
    public void showRecomCardName(String value) {
        if (!TextUtils.isEmpty(value)) {
            recommendCardText.setText(value);
        }
    }

    @Override
    public void showCancelList(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Puts each comma-separated entry on its own line. For example, "A,B" builds "A\nB\n",
            // and the last newline is cut to give "A\nB".
            String[] splits = value.split(",");
            StringBuilder builder = new StringBuilder();
            for (String split : splits) {
                builder.append(split).append('\n');
            }
            // The builder is empty only when split returns no parts, for example for ",", because
            // String.split drops trailing empty strings. In that case the text is set to empty.
            if (builder.length() > 0) {
                logoutCardRecordText.setText(builder.subSequence(0, builder.length() - 1).toString());
            } else {
                logoutCardRecordText.setText(builder.toString());
            }
        }
    }

    @Override
    public void showProvinceList(List<EtcUsageInfo.InterProvincesRecord> list) {
        routeLineAdapter.setData(list);
    }

    @Override
    public void showDepositInfo(String value) {
        // formatDeposits returns "" for an empty value or unparsable input, so in those cases the
        // existing text is kept.
        String text = formatDeposits(value);
        if (!TextUtils.isEmpty(text)) {
            latestRechargeText.setText(text);
        }
    }

    @Override
    public void showDepositCounts(String value) {
        if (!TextUtils.isEmpty(value)) {
            rechargeCountText.setText(value);
        }
    }

    @Override
    public void showAvgDeposit(String value) {
        if (!TextUtils.isEmpty(value)) {
            rechargeAverageText.setText(value);
        }
    }

    @Override
    public void showMaxDeposit(String value) {
        if (!TextUtils.isEmpty(value)) {
            rechargeMaxAmountText.setText(value);
        }
    }


    /**
     * Parses the value as a JSON list of Deposit through JsonHelper with a Gson TypeToken. Each
     * deposit becomes one line built from dr_etc_deposit_format with the amount and the shortened
     * time.
     */
    private String formatDeposits(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        List<EtcUsageInfo.Deposit> deposits = JsonHelper.getInstance().fromJson(value, new TypeToken<List<EtcUsageInfo.Deposit>>() {
        }.getType());
        if (deposits == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (EtcUsageInfo.Deposit deposit : deposits) {
            String time = deposit.deposit_time;
            // keep only the date part before the first space
            if (!TextUtils.isEmpty(deposit.deposit_time) && deposit.deposit_time.indexOf(' ') > 0) {
                time = deposit.deposit_time.substring(0, deposit.deposit_time.indexOf(' '));
            }
            // A time with no space, or with a space only at index 0, is used as it is.
            builder.append(getString(R.string.dr_etc_deposit_format, deposit.deposit_amount, time)).append('\n');
        }
        // Cuts the last newline. An empty deposit list gives "".
        if (builder.length() > 0) {
            return builder.subSequence(0, builder.length() - 1).toString();
        } else {
            return builder.toString();
        }
    }

    private void bindViews() {
        alwaysProvincesText = findViewById(R.id.tv_always_provinces);
        alwaysProvincesDiscountText = findViewById(R.id.tv_always_provinces_discount);
        alwaysProvincesPercentText = findViewById(R.id.tv_always_provinces_percent);
        cardMatchText = findViewById(R.id.tv_card_match);
        recommendCardText = findViewById(R.id.tv_recommend_card);
        logoutCardRecordText = findViewById(R.id.tv_logout_card_record);
        routeGridView = findViewById(R.id.gridview);
        latestRechargeText = findViewById(R.id.tv_latest_recharge_record);
        rechargeCountText = findViewById(R.id.tv_recharge_count);
        rechargeAverageText = findViewById(R.id.tv_recharge_average_value);
        rechargeMaxAmountText = findViewById(R.id.tv_recharge_max_amount);
    }

    /**
     * Each route row shows its start and end. An end is colored ac3 when its flag, dis_s or dis_e,
     * is true, and ac6 otherwise.
     */
    public static class RouteLineAdapter extends CommonAdapter<EtcUsageInfo.InterProvincesRecord> {

        public RouteLineAdapter(Context context, List<EtcUsageInfo.InterProvincesRecord> data) {
            super(context, R.layout.item_route_lines, data);
        }

        @Override
        public View getView(int pos, View rowView, ViewHolder holder) {
            EtcUsageInfo.InterProvincesRecord record = dataList.get(pos);
            TextView startTextView = holder.findView(R.id.tv_route_start);
            TextView endTextView = holder.findView(R.id.tv_route_end);
            startTextView.setText(record.start);
            endTextView.setText(record.end);
            startTextView.setTextColor(context.getResources().getColor(
                    record.dis_s ? R.color.ac3 : R.color.ac6));
            endTextView.setTextColor(context.getResources().getColor(
                    record.dis_e ? R.color.ac3 : R.color.ac6));
            return rowView;
        }
    }
}
