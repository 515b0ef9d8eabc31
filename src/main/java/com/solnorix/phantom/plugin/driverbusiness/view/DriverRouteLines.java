/*
 * Grid of route lines, each cell showing a departure and a destination region name and, when there
 * are several, a line count. Every constructor ends in the three-argument one, so the single
 * adapter is always created and attached before setData is called. Cells turn region ids into
 * names through RegionManager, using the city name, else the province name, else a default string.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.SortSubLinesEntity;
import com.solnorix.plugincommons.region.RegionManager;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverRouteLines extends WrapHeightGridView {

    private RouteLineAdapter adapter;

    public DriverRouteLines(Context context) {
        this(context, null);
    }

    public DriverRouteLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverRouteLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        adapter = new RouteLineAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Null or empty input is ignored, so the grid keeps showing the previous rows instead of
     * clearing.
     */
    public void setData(List<SortSubLinesEntity> data) {
        if (!CollectionUtils.isEmpty(data)) {
            adapter.setData(data);
        }
    }

    private static class RouteLineAdapter extends CommonAdapter<SortSubLinesEntity> {

        public RouteLineAdapter(Context context) {
            super(context, R.layout.new_item_route_lines,
                    new ArrayList<SortSubLinesEntity>());
        }

        @Override
        public View getView(int position, View convertView, CommonAdapter<SortSubLinesEntity>.ViewHolder holder) {
            SortSubLinesEntity itemData = dataList.get(position);

            TextView routeStart = holder.findView(R.id.tv_route_start);
            TextView routeEnd = holder.findView(R.id.tv_route_end);
            TextView tvLineNumber = holder.findView(R.id.tv_line_number);

            routeStart.setText(formatRegion(itemData.getDeparture()));
            routeEnd.setText(formatRegion(itemData.getDestination()));

            // The count shows in parentheses only above one, e.g. 3 gives "(3)"; 1 or less hides
            // the view.
            if (itemData.getLineCount() > 1) {
                tvLineNumber.setVisibility(View.VISIBLE);
                tvLineNumber.setText(StringUtils.concat("(", String.valueOf(itemData.getLineCount()), ")"));
            } else {
                tvLineNumber.setVisibility(View.GONE);
            }

            return convertView;
        }

        private String formatRegion(long regionId) {
            long cityId = RegionManager.INSTANCE.getCityId(regionId);
            String regionName;
            // 无法解析到城市时退回到省份名称
            if (cityId < 0) {
                long provinceId = RegionManager.INSTANCE.getProvinceId(regionId);
                regionName = RegionManager.INSTANCE.getRegionName(provinceId);
            } else {
                regionName = RegionManager.INSTANCE.getRegionName(cityId);
            }
            // A null or empty name from RegionManager shows R.string.def.
            return TextUtils.isEmpty(regionName) ? context.getString(R.string.def) : regionName;
        }
    }
}
