/*
 * Adapter that fills each activity_finance_detail_item row with one FinanceBean, showing the
 * bean's title beside its value.
 */
package com.solnorix.phantom.plugin.driverbusiness.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.FinanceBean;

import java.util.List;

public class FinanceDetailAdapter extends CommonAdapter<FinanceBean> {
    public FinanceDetailAdapter(Context context, List<FinanceBean> values) {
        super(context, R.layout.activity_finance_detail_item, values);
    }

    @Override
    public View getView(final int position, View convertView, CommonAdapter<FinanceBean>.ViewHolder holder) {
        // Takes the bean at this position from the base adapter's list. The view holder supplies
        // the row's two text views.
        FinanceBean bean = getDataList().get(position);

        TextView tvFinanceType = holder.findView(R.id.tv_finance_title);
        TextView tvFinanceNumber = holder.findView(R.id.tv_finance_number);

        tvFinanceType.setText(bean.title);
        tvFinanceNumber.setText(bean.value);

        return convertView;
    }
}
