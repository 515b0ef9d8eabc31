/* Stand-in for the host's shared library class of the same name, which no registry serves: a list adapter that inflates one row layout and binds rows through a view holder. */
package com.solnorix.admin.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> dataList;
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.dataList = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Shows a copy of the given rows; the caller may reuse its list. */
    public void setData(List<T> data) {
        dataList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }

    public abstract View getView(int position, View convertView, ViewHolder holder);

    public class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
