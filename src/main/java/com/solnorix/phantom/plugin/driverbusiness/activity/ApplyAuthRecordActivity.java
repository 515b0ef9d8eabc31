/*
 * Shows one employee's authentication applications for a chosen day as a refreshable list, with a
 * hint when the list is empty. handleIntent reads the employee id and initViews binds an empty
 * adapter. loadData then creates the presenter and asks it for today's records, and the presenter
 * answers through showAuthRecords or showError. The date field is shared state: the date picker
 * rewrites it, and both header refresh and the picker reload with it. The click and refresh
 * listeners call presenter, so they depend on loadData having run first to create it.
 */
package com.solnorix.phantom.plugin.driverbusiness.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.activity.auth.AuthContract;
import com.solnorix.phantom.plugin.driverbusiness.activity.auth.AuthRecordPresenter;
import com.solnorix.phantom.plugin.driverbusiness.entity.AuthRecord;
import com.solnorix.phantom.plugin.driverbusiness.helper.ImageOptionsFactory;
import com.solnorix.phantom.plugin.driverbusiness.helper.TruckPlateType;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.swipemenulistview.OnHeaderRefreshListener;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.utils.date.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyAuthRecordActivity extends BaseAdminPluginActivity implements AuthContract.AuthView {
    private AuthRecordPresenter presenter;
    private TextView noDataHint;
    private ApplyAuthAdapter adapter;
    private SwipeMenuListView listView;
    /**
     * Read from the "employee_id" extra. It is -1 when the intent lacks that extra, and it is
     * passed unchanged to the presenter.
     */
    private long employeeId;
    private TextView applyTimeView;
    /**
     * Day currently queried, as a hyphen-separated year-month-day string. It starts in yyyy-MM-dd
     * form, but after a pick it has no zero padding (month 3, day 5 gives "...-3-5");
     * showDatePicker's split-and-parse reads both forms.
     */
    private String date;

    @Override
    protected int getTitleResId() {
        return R.string.dr_apply_auth_record;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_auth;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        employeeId = intent.getLongExtra("employee_id", -1L);
    }

    @Override
    protected void initViews() {
        super.initViews();

        findViews();
        adapter = new ApplyAuthAdapter(this, new ArrayList<AuthRecord>());
        listView.setAdapter(adapter);
        listView.setFootTextViewVisibility(View.GONE);
    }

    @Override
    protected void loadData(boolean loadHistory) {
        super.loadData(loadHistory);

        // Needs employeeId, which handleIntent has already set. The listeners registered in
        // initListeners use this same instance.
        presenter = new AuthRecordPresenter(employeeId, this);
        // Starts on today's date so that the first request and the label show the same day.
        date = DateUtils.getCurrentDate("yyyy-MM-dd");
        applyTimeView.setText(date);
        presenter.loadAuthRecords(date);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        applyTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(date);
            }
        });

        listView.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                presenter.loadAuthRecords(date);
            }
        });
    }

    private void findViews() {
        listView = findViewById(R.id.lv_list_view);
        noDataHint = findViewById(R.id.tv_no_data_hint);
        applyTimeView = findViewById(R.id.tv_apply_time);
    }

    private void updateEmptyHint() {
        // Runs after each successful load so the hint matches the replaced list. showError leaves
        // the hint unchanged.
        noDataHint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Opens a date picker preset to beginDate, which needs at least three hyphen-separated numeric
     * fields or parsing throws. Picking a day rewrites date, reloads the records for that day and
     * updates the label.
     */
    public void showDatePicker(String beginDate) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based
                date = year + "-" + (month + 1) + "-" + dayOfMonth;
                presenter.loadAuthRecords(date);
                applyTimeView.setText(date);
            }
        };

        String[] beginDateFields = beginDate.split("-");
        int defaultBeginYear = Integer.parseInt(beginDateFields[0]);
        // Converts the 1-based month back to DatePicker's zero-based index, so "...-3-5" presets
        // month index 2 and day 5.
        int defaultBeginMonth = Integer.parseInt(beginDateFields[1]) - 1;
        int defaultBeginDay = Integer.parseInt(beginDateFields[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, onDateSetListener, defaultBeginYear, defaultBeginMonth,
                defaultBeginDay);
        // Caps the picker at the current moment, so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void showAuthRecords(List<AuthRecord> authRecords) {
        // Replaces the rows rather than appending to them, so the list holds only the records for
        // the selected date.
        adapter.clearData();
        adapter.addData(authRecords);
        listView.onRefreshComplete();
        updateEmptyHint();
    }

    @Override
    public void showError() {
        // Only ends the refresh animation; the rows and empty hint from the previous load stay as
        // they were.
        listView.onRefreshComplete();
    }

    @Override
    public void onResult(AuthContract.AuthData data) {

    }

    /**
     * Binds each AuthRecord into an apply_auth_item row with its avatar, name, icNo, mobile,
     * plate, submit time and status. The image options and the ImageLoader singleton are shared by
     * all rows.
     */
    private static class ApplyAuthAdapter extends CommonAdapter<AuthRecord> {
        DisplayImageOptions displayOptions = ImageOptionsFactory.createDisplayOptions(
                R.drawable.default_head_pic, true, true);
        ImageLoader imageLoader = ImageLoader.getInstance();

        public ApplyAuthAdapter(Context context, List<AuthRecord> authRecords) {
            super(context, R.layout.apply_auth_item, authRecords);
        }

        @Override
        public View getView(final int position, View convertView, ViewHolder holder) {
            ImageView ivHead = holder.findView(R.id.iv_head);
            TextView tvName = holder.findView(R.id.tv_name);
            TextView tvIcNo = holder.findView(R.id.tv_ic_no);
            TextView tvMobile = holder.findView(R.id.tv_mobile);
            TextView tvPlateInfo = holder.findView(R.id.tv_plate_info);
            TextView tvSubmitTime = holder.findView(R.id.tv_submit_time);
            TextView tvAuthResult = holder.findView(R.id.tv_auth_result);
            TextView tvRefuseReason = holder.findView(R.id.tv_refuse_reason);

            AuthRecord authRecord = dataList.get(position);

            imageLoader.displayImage(authRecord.figureUrl, ivHead, displayOptions);
            tvName.setText(authRecord.realname);
            tvMobile.setText(authRecord.mobile);
            tvIcNo.setText(authRecord.icNo);
            // A row without a plate number shows blank. With one, it shows the plate type's
            // description followed by the number. An unknown plateNumberType gives an empty
            // description, so the text becomes a space followed by the plate.
            if (TextUtils.isEmpty(authRecord.plateNumber)) {
                tvPlateInfo.setText("");
            } else {
                String plateDesc;
                TruckPlateType truckPlateType =
                        TruckPlateType.getTruckPlateType(authRecord.plateNumberType);
                plateDesc = (truckPlateType == null) ? "" :
                        context.getString(truckPlateType.getPlateDescRes());
                tvPlateInfo.setText(StringUtils.concat(plateDesc, " ", authRecord.plateNumber));
            }

            tvSubmitTime.setText(DateUtils.format(authRecord.applyAuthTime, "yyyy-MM-dd HH:mm:ss"));

            // Cleared first because row views are reused. Only AUTH_FAIL fills it with authDesc,
            // so the other statuses show no reason left over from an earlier row.
            tvRefuseReason.setText("");
            // Each branch sets both the text and the colour, so a reused row keeps no colour from
            // another status. A status outside the four constants shows no text in the default
            // colour.
            switch (authRecord.authStatus) {
                case AuthRecord.UNCERTIFIED:
                    tvAuthResult.setText(context.getString(R.string.dr_driver_unauthed));
                    tvAuthResult.setTextColor(context.getResources().getColor(R.color.ac6));
                    break;
                case AuthRecord.AUTH_DOING:
                    tvAuthResult.setText(context.getString(R.string.auth_doing));
                    tvAuthResult.setTextColor(context.getResources().getColor(R.color.ac6));
                    break;
                case AuthRecord.AUTH_FAIL:
                    tvAuthResult.setText(context.getString(R.string.auth_fail));
                    tvAuthResult.setTextColor(context.getResources().getColor(R.color.ac3));
                    tvRefuseReason.setText(authRecord.authDesc);
                    break;
                case AuthRecord.AUTH_SUCCESS:
                    tvAuthResult.setText(context.getString(R.string.auth_success));
                    tvAuthResult.setTextColor(context.getResources().getColor(R.color.ac5));
                    break;
                default:
                    tvAuthResult.setText("");
                    tvAuthResult.setTextColor(context.getResources().getColor(R.color.ac6));
                    break;
            }
            return convertView;
        }
    }
}
