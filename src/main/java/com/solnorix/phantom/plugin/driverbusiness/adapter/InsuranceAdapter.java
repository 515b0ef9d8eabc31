/*
 * Adapter for insurance rows whose description column depends on the record type given at
 * construction. For annual records, desc is treated as an InsuranceStatus name: it picks the text
 * colour, is turned into display text, and the row also shows the date. For aggregation records,
 * desc is shown with a label suffix in a fixed colour.
 */
package com.solnorix.phantom.plugin.driverbusiness.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.InsuranceStatus;
import com.solnorix.utils.date.DateUtils;

public class InsuranceAdapter extends CommonAdapter<InsuranceBean> {
    public InsuranceAdapter(Context context, String type) {
        super(context, R.layout.activity_list_item, null);
        this.recordType = type;
    }

    // Either "ANNUAL_RECORD" or "RECORD_AGGREGATION"; decides how the description column is shown
    private final String recordType;

    @Override
    public View getView(final int position, View convertView, ViewHolder holder) {
        InsuranceBean bean = getDataList().get(position);

        TextView tvInsuranceName = holder.findView(R.id.tv_insurance_name);
        TextView tvInsuranceDate = holder.findView(R.id.tv_insurance_time);
        TextView tvInsuranceStatus = holder.findView(R.id.tv_insurance_desc);

        // Any other recordType sets only the name, leaving the date and description views as they
        // were.
        if ("ANNUAL_RECORD".equals(recordType)) {
            String desc = bean.desc;
            // The colour is chosen by comparing desc with enum constant names. A desc that matches
            // none of them keeps the view's current colour.
            if (InsuranceStatus.VALID.name().equals(desc)
                    || InsuranceStatus.RENEWED.name().equals(desc)) {
                tvInsuranceStatus.setTextColor(context.getResources().getColor(R.color.color_99));
            } else if (InsuranceStatus.WILL_OVERDUE.name().equals(desc)) {
                tvInsuranceStatus.setTextColor(context.getResources().getColor(R.color.color_6f));
            } else if (InsuranceStatus.OVERDUE.name().equals(desc)) {
                tvInsuranceStatus.setTextColor(context.getResources().getColor(R.color.color_dd));
            }
            String time = DateUtils.format(bean.time, "yyyy-MM-dd");
            tvInsuranceDate.setText(time);
            tvInsuranceStatus.setText(InsuranceStatus.getDesc(bean.desc));
        } else if ("RECORD_AGGREGATION".equals(recordType)) {
            // desc is followed by the label_dan string, so a desc of "3" shows as "3" plus that
            // label.
            tvInsuranceStatus.setText(StringUtils.concat(bean.desc, context.getString(R.string.label_dan)));
            tvInsuranceStatus.setTextColor(context.getResources().getColor(R.color.color_33));
        }
        tvInsuranceName.setText(bean.name);
        return convertView;
    }

}
