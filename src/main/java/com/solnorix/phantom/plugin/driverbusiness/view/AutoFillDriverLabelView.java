/*
 * Wrapping strip of small tag chips, rebuilt from scratch on every setDriverLabels call with one
 * styled, centered TextView per TagsBean showing its name.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.view.AutoWrapLayout;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.entity.TagsBean;

import java.util.List;

/**
 * 自动填充的司机端标签栏
 */
public class AutoFillDriverLabelView extends AutoWrapLayout {

    public AutoFillDriverLabelView(Context context) {
        this(context, null);
    }

    public AutoFillDriverLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Existing chips are always removed first, so a null or empty list leaves the strip empty.
     */
    public void setDriverLabels(List<TagsBean> labels) {

        removeAllViews();

        if (labels != null && !labels.isEmpty()) {
            // One LayoutParams instance is shared by every chip; the margins are raw pixels, 5
            // above and 30 to the right, not resource dimensions like the sizes below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 5, 30, 0);

            for (int i = 0; i < labels.size(); i++) {
                TagsBean model = labels.get(i);

                TextView label = new TextView(getContext());

                label.setBackground(getResources().getDrawable(R.drawable.bg_driver_tip));
                label.setTextColor(getResources().getColor(R.color.ac1));
                label .setHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_20));
                label.setText(model.name);
                label.setGravity(Gravity.CENTER);
                // The minimum width keeps a chip for a very short name from shrinking below
                // dimen_55.
                label.setMinWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_55));
                int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.dimen_5);
                int paddingUp = 0;
                label.setPadding(paddingLeft, paddingUp, paddingLeft, paddingUp);
                // Size is given in sp, so the chip text follows the user's font scale.
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

                addView(label, params);
            }
        }
    }
}
