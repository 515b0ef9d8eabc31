/*
 * Drop-down menu for the driver detail screen, built from one inflated layout whose six items all
 * share this window as their click listener. show dims the host activity's window before the menu
 * appears, and every item click dismisses the menu first, then forwards to the single
 * OnMenuActionListener method matching the clicked view's id. The listener is optional and may be
 * set or replaced at any time before a click.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solnorix.phantom.plugin.driverbusiness.R;

/**
 * Menu of the driver detail screen. Showing it dims the screen; each item closes the menu and
 * tells the listener.
 */
public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnMenuActionListener {
        void onRecycleClick();

        void onShareClick();

        void onEtcClick();

        void onInsuranceClick();

        void onComboClick();

        void onConsultClick();
    }

    private final Activity activity;
    private OnMenuActionListener actionListener;

    public MenuPopupWindow(Activity activity) {
        // The final true makes the popup focusable, so it takes touches and key events while it is
        // showing.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_driver_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A non-null background drawable, here a fully transparent one, is set so the popup shows
        // no visible frame of its own.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupWindowAnimation);
        View content = getContentView();
        // One loop wires all six items to this object, so onClick tells them apart only by view
        // id; a new item needs its id both here and in onClick.
        for (int id : new int[]{R.id.tv_menu_recycle, R.id.tv_menu_share, R.id.tv_menu_etc,
                R.id.tv_menu_insurance, R.id.tv_menu_combo, R.id.tv_menu_consult}) {
            content.findViewById(id).setOnClickListener(this);
        }
    }

    public void setActionListener(OnMenuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void show(View anchor) {
        // The activity's window is dimmed to half opacity before the menu appears, and nothing in
        // this class ever sets it back to full opacity.
        setBackgroundAlpha(0.5f);
        showAsDropDown(anchor);
    }

    /**
     * Changes the opacity of the activity's whole window, not of the popup itself; 1f is fully
     * opaque and 0.5f is what show uses.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the null check, so an item click always closes the menu even
        // when no listener has been set.
        dismiss();
        if (actionListener == null) {
            return;
        }
        // Ids that match none of the six items fall through every branch and call nothing.
        int id = v.getId();
        if (id == R.id.tv_menu_recycle) {
            actionListener.onRecycleClick();
        } else if (id == R.id.tv_menu_share) {
            actionListener.onShareClick();
        } else if (id == R.id.tv_menu_etc) {
            actionListener.onEtcClick();
        } else if (id == R.id.tv_menu_insurance) {
            actionListener.onInsuranceClick();
        } else if (id == R.id.tv_menu_combo) {
            actionListener.onComboClick();
        } else if (id == R.id.tv_menu_consult) {
            actionListener.onConsultClick();
        }
    }
}
