/* Stand-in for the list widget library class of the same name, which no registry serves: a list view with a refresh header and a load-more footer; tapping the header (in place of a pull) asks for a refresh, tapping the footer asks for more rows. */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private static final String HEADER_IDLE = "下拉刷新";
    private static final String FOOTER_IDLE = "加载更多";
    private static final String LOADING = "加载中…";
    private final TextView header;
    private final TextView footer;
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = addRow(HEADER_IDLE);
        addHeaderView(header, null, false);
        footer = addRow(FOOTER_IDLE);
        addFooterView(footer, null, false);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerRefreshListener != null) {
                    header.setText(LOADING);
                    headerRefreshListener.onHeaderRefresh();
                }
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerRefreshListener != null) {
                    footer.setText(LOADING);
                    footerRefreshListener.onFooterRefresh();
                }
            }
        });
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public void setRefreshFooterEnable(boolean enable) {
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setFootTextViewVisibility(int visibility) {
        footer.setVisibility(visibility);
    }

    public void onHeaderRefreshComplete() {
        header.setText(HEADER_IDLE);
    }

    public void onFooterRefreshComplete() {
        footer.setText(FOOTER_IDLE);
    }

    public void onRefreshComplete() {
        onHeaderRefreshComplete();
        onFooterRefreshComplete();
    }
}
