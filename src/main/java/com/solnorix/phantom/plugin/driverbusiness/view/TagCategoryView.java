/*
 * Shows one tag category: a label and a wrapping grid of tag chips. Tapping a chip flips the
 * selected flag on its TagsBean and redraws the grid. getTagsBeans exposes the same list, so
 * DriverFilterView reads selections straight from the beans. setActionCategory must be called
 * before getTagsBeans or clearSelection, because it creates the adapter they use.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.CommonAdapter;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.TagsBean;
import com.solnorix.plugincommons.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagCategoryView extends LinearLayout {
    private TextView categoryLabel;
    private WrapHeightGridView gridView;
    private TagAdapter adapter;
    private Context context;

    /**
     * Binds each TagsBean to a chip whose selected state mirrors the bean's selected flag.
     */
    private static class TagAdapter extends CommonAdapter<TagsBean> {
        public TagAdapter(Context context, List<TagsBean> datas) {
            super(context, R.layout.item_grid_tags, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewHolder holder) {
            final TagsBean item = dataList.get(position);
            TextView textView = holder.findView(R.id.tv_item_tag);
            textView.setText(item.name);
            textView.setSelected(item.selected);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is stored on the bean, not in the grid's choice state, so it
                    // survives view recycling and is what getTagsBeans reports.
                    item.selected = !item.selected;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    public TagCategoryView(Context context) {
        this(context, null);
    }

    public TagCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public List<TagsBean> getTagsBeans() {
        // Returns the adapter's live list; changes to the selected flags are visible both ways.
        return adapter.getDataList();
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_tag_category, this, true);
        categoryLabel = findViewById(R.id.tv_label_category);
        gridView = findViewById(R.id.gridview);
    }

    public void setActionCategory(DriverActionBean.CategoriesBean item) {
        categoryLabel.setText(item.name);

        // Missing tags become an empty list so the adapter and clearSelection can iterate safely.
        List<TagsBean> datas = item.tags == null ? new ArrayList<TagsBean>() : item.tags;
        adapter = new TagAdapter(context, datas);
        gridView.setAdapter(adapter);
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
    }

    /**
     * Resets every bean's flag and redraws; needs setActionCategory to have run first.
     */
    public void clearSelection() {
        Iterator<TagsBean> iterator = adapter.getDataList().iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
        adapter.notifyDataSetChanged();
    }
}
