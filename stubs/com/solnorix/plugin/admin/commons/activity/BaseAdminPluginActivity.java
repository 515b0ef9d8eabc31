/* Stand-in for the host's shared library class of the same name, which no registry serves: a plug-in screen under a title bar (back, title, right button); its hooks run in a fixed order on create: handleIntent, initViews, initListeners, loadData; onVisibilityChanged on resume and pause. */
package com.solnorix.plugin.admin.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.ui.toast.ToastManager;

public abstract class BaseAdminPluginActivity extends Activity {
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(root);
        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        getLayoutInflater().inflate(getLayoutResId(), content, true);
        setContentView(root);
        if (getTitleResId() != 0) {
            titleBar.setTitleText(getString(getTitleResId()));
        }
        initViews();
        initListeners();
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVisibilityChanged(true);
    }

    @Override
    protected void onPause() {
        onVisibilityChanged(false);
        super.onPause();
    }

    protected abstract int getTitleResId();

    protected abstract int getLayoutResId();

    protected void handleIntent(Intent intent) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void loadData(boolean showDialog) {
    }

    protected void onVisibilityChanged(boolean isVisible) {
    }

    public void onRightBtnClick(View view) {
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    protected void showToast(int resId) {
        ToastManager.getInstance().show(resId);
    }

    protected void goBack() {
        finish();
    }

    /** Back on the left, the title in the middle, an optional text button on the right. */
    public class TitleBar {
        private final TextView titleText;
        private final TextView rightButton;

        TitleBar(LinearLayout root) {
            LinearLayout bar = new LinearLayout(BaseAdminPluginActivity.this);
            bar.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
            bar.setGravity(Gravity.CENTER_VERTICAL);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            TextView back = addText(bar, "返回", 0);
            titleText = addText(bar, "", 1);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rightButton = addText(bar, "", 0);
            rightButton.setVisibility(View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnClick(v);
                }
            });
        }

        private TextView addText(LinearLayout bar, String text, float weight) {
            TextView view = new TextView(BaseAdminPluginActivity.this);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            view.setPadding(padding, 0, padding, 0);
            bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                    LinearLayout.LayoutParams.MATCH_PARENT, weight));
            return view;
        }

        public void setTitleText(CharSequence text) {
            titleText.setText(text);
        }

        public void setRightBtnText(CharSequence text) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        }
    }
}
