/*
 * A row of evenly spaced radio options that works like a stepped seek bar. setItems stores a
 * position callback and adds one RadioButton per text, each tagged with its index. When an option
 * becomes checked, by tap or by setDefaultSelected, its index goes to the callback. The RadioGroup
 * keeps only one option checked at a time.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.helper.ResultCallback;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.List;

public class TextSeekBar extends FrameLayout {
    private Context context;
    private RadioGroup radioGroup;
    /**
     * Receives the 0-based position of the newly checked option; one callback serves all options.
     */
    private ResultCallback<Integer> callback;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_seek_bar, this, true);
        radioGroup = findViewById(R.id.rg_container);
    }

    public void setItems(@Nullable List<String> items, ResultCallback<Integer> callback) {
        // The callback is stored even when items are empty, replacing any earlier one.
        this.callback = callback;
        if (CollectionUtils.isEmpty(items)) return;
        int size = items.size();

        // Options are appended to any existing ones; nothing is removed here.
        for (int i = 0; i < size; i++) {
            addOption(i, items.get(i));
        }
    }

    public void setDefaultSelected(int position) {
        // Negative or out-of-range positions find no child and leave the current selection
        // unchanged.
        View childAt = radioGroup.getChildAt(position);
        if (childAt != null) {
            // Checking a different option fires its checked-change listener, so the callback runs;
            // re-checking the current option does not.
            radioGroup.check(childAt.getId());
        }
    }

    private void addOption(final int index, String content) {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setButtonDrawable(null);
        radioButton.setTextColor(getResources().getColorStateList(R.color.expand_tab_item_textcolor_selector));
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null
                , null
                , null
                , getResources().getDrawable(R.drawable.ic_seek_point));
        radioButton.setText(content);
        int horiPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_4);
        radioButton.setPadding(horiPadding, 0, horiPadding, 0);
        radioButton.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives every option an equal share of the row, e.g. a quarter
        // each for four options.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f);
        radioButton.setTag(index);
        radioButton.setTextSize(13);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The group also sends an unchecked event to the previous option; only the checked
                // one is reported.
                if (isChecked) {
                    Integer tag = (Integer) buttonView.getTag();
                    callback.onResult(tag);
                }
            }
        });
        radioButton.setLayoutParams(params);
        radioGroup.addView(radioButton);
    }
}
