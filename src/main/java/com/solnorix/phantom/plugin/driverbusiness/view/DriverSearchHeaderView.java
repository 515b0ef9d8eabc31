/*
 * Title bar for a driver search screen: it inflates a layout with back, map-search, scan and
 * search icons plus a popup spinner and sends their events to one ActionListener. setAction fills
 * a ListView placed in the spinner's popup; picking a row sets the spinner text, reports the
 * choice and closes the popup. The click and item handlers call listener with no null check, so
 * setListener must run before any tap.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.ItemClickListener;
import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;

import java.util.ArrayList;
import java.util.List;

public class DriverSearchHeaderView extends FrameLayout {
    private ImageView backButton;
    private ImageView mapSearchButton;
    private PopupButtonView actionSpinner;
    private ImageView scanButton;
    private ImageView searchButton;

    private ListView popupList;
    private ActionAdapter adapter;
    /**
     * Kept so setAction can build the adapter with the same context used to inflate the layout.
     */
    private Context context;

    public DriverSearchHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public DriverSearchHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverSearchHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search_driver_header, this);
        backButton = rootView.findViewById(R.id.iv_title_back);
        mapSearchButton = rootView.findViewById(R.id.iv_map_search);
        actionSpinner = rootView.findViewById(R.id.spinner);
        actionSpinner.setTextSize(18);
        scanButton = rootView.findViewById(R.id.iv_scan);
        searchButton = rootView.findViewById(R.id.iv_search);

        // The popup list is built in code, not from the layout, with an mc3 divider dimen_1 tall.
        popupList = new ListView(this.context);
        popupList.setDivider(new ColorDrawable(getResources().getColor(R.color.mc3)));
        popupList.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_1));
    }

    /**
     * actions must be non-null and non-empty, since it is copied and its first entry read. Each
     * call builds a new adapter, so the popup holds only the latest list.
     */
    public void setAction(List<DriverActionBean> actions) {
        adapter = new ActionAdapter(context);
        popupList.setAdapter(adapter.setActions(actions));
        popupList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter field at click time, so after a later setAction it resolves
                // against the newest list.
                DriverActionBean selectedAction = adapter.getAction(position);
                actionSpinner.setText(selectedAction.name);
                listener.onActionSelected(selectedAction);
                actionSpinner.dismissPopup();
            }
        });

        // Only the spinner text is set here; onActionSelected is not called for this default
        // choice.
        DriverActionBean initialAction = actions.get(0); // 默认选中第一个
        actionSpinner.setText(initialAction.name);

        actionSpinner.setPopContentView(popupList);
    }

    /**
     * Copies the given actions into its own list; setActions appends, so reuse would accumulate
     * entries.
     */
    private class ActionAdapter extends BaseAdapter {
        private final List<DriverActionBean> items = new ArrayList<>();
        private final Context context;

        @Override
        public Object getItem(int position) {
            return getAction(position);
        }

        ActionAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns itself so the call can be passed straight to setAdapter.
         */
        ActionAdapter setActions(List<DriverActionBean> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
            return this;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public DriverActionBean getAction(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A recycled row is reused as is, so the root of item_spinner must be a TextView.
            if (convertView == null) {
                textView = (TextView) View.inflate(context, R.layout.item_spinner, null);
            } else textView = (TextView) convertView;

            textView.setText(items.get(position).name);

            return textView;
        }
    }


    public interface ActionListener {
        void onBackClick();
        void onMapSearchClick();
        void onActionSelected(DriverActionBean driverAction);
        void onScanClick();
        void onSearchClick();
    }

    /**
     * Public and read at click time through the outer instance, so assigning it directly changes
     * the target without rebinding the buttons.
     */
    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;

        backButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reads the field rather than the parameter, so a later assignment to listener
                // takes effect here.
                DriverSearchHeaderView.this.listener.onBackClick();
            }
        });
        mapSearchButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                DriverSearchHeaderView.this.listener.onMapSearchClick();
            }
        });
        scanButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                DriverSearchHeaderView.this.listener.onScanClick();
            }
        });
        searchButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                DriverSearchHeaderView.this.listener.onSearchClick();
            }
        });
    }
}
