/*
 * A tab-like checkable button that opens a drop-down popup below itself when checked and closes it
 * when unchecked. The button's own checked field drives the state; toggle mirrors it onto an inner
 * non-clickable CheckBox, which only handles the look and the arrow mark. The PopupWindow is built
 * lazily on first show around the content set by setPopContentView. Its dismiss listener unchecks
 * the button, so the two states stay together however the popup closes.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.phantom.plugin.driverbusiness.R;

public class PopupButtonView extends LinearLayout implements Checkable {
    private CheckBox checkBox;
    /**
     * The state used by all the logic; the inner CheckBox only mirrors it, through toggle.
     */
    private boolean checked = false;
    private PopupWindow popupWindow;
    private Context context;
    private View popContentView;

    public PopupButtonView(Context context) {
        this(context, null);
    }

    public PopupButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        checkBox = new CheckBox(context);
        checkBox.setButtonDrawable(null);
        checkBox
                .setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(R.drawable.checked_mark),
                        null);
        // Not clickable, so taps fall through to this layout's click listener instead of flipping
        // the CheckBox on their own.
        checkBox.setClickable(false);
        checkBox.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dimen_6));
        checkBox.setGravity(Gravity.CENTER_VERTICAL);
        checkBox.setTextColor(getResources().getColorStateList(R.color.expand_tab_item_textcolor_selector));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(checkBox, params);
        bindClick();
    }

    public void setCompoundDrawablePadding(int padding) {
        // Takes a dimension resource id, not a pixel value; it is resolved here.
        checkBox.setCompoundDrawablePadding(getResources().getDimensionPixelSize(padding));
    }

    public void setTextColor(int colorResources) {
        checkBox.setTextColor(getResources().getColorStateList(colorResources));
    }

    public void setTextSize(int size) {
        // Size is in sp, the same unit as the 15sp default set in initView.
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setText(CharSequence text) {
        checkBox.setText(text);
    }

    public void setCheckedBoxDrawableMark(@Nullable Drawable drawable) {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void bindClick() {
        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Toggles first, so isChecked reflects the new state when choosing between show
                // and dismiss.
                toggle();
                if (isChecked()) {
                    showPopup();
                } else {
                    dismissPopup();
                }
            }
        });
    }

    /**
     * Must be set before the first show; once the PopupWindow exists it keeps the container
     * holding the old view, so later calls have no effect on it.
     */
    public void setPopContentView(View popContentView) {
        this.popContentView = popContentView;
    }

    /**
     * Without content nothing opens, though the button still appears checked after the click.
     */
    private void showPopup() {
        if (popContentView != null) {
            if (popupWindow == null) {
                RelativeLayout container = new RelativeLayout(context);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                container.addView(popContentView, params);
                // Taps on the full-height container outside the content close the popup, which
                // acts as a tap-away area.
                container.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        dismissPopup();
                    }
                });

                container.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                popupWindow = new PopupWindow(container);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
                // A focusable popup with a background drawable closes on outside touches and the
                // back key, and both paths reach the dismiss listener below.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_pop)));
                // Every dismissal, whatever its cause, leaves the button unchecked so it follows
                // the closed popup.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (isChecked()) {
                            toggle();
                        }
                    }
                });
                popupWindow.setTouchable(true);
            }
            // Guards against a second showAsDropDown while the popup is already on screen.
            if (!popupWindow.isShowing()) {
                showBelowAnchor();
            }
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showBelowAnchor() {
        int[] location = new int[2];
        this.getLocationInWindow(location);
        // Fills from the button's bottom edge to the screen bottom. Example: top 300 and height
        // 120 on a 1920-pixel screen give bottom 420 and a popup height of 1500.
        int bottom = location[1] + this.getMeasuredHeight();
        int scrnHeight = context.getResources().getDisplayMetrics().heightPixels;
        int height = scrnHeight - bottom;
        popupWindow.setHeight(height);
        popupWindow.showAsDropDown(this, 0, 0);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        checkBox.setChecked(isChecked());
    }
}
