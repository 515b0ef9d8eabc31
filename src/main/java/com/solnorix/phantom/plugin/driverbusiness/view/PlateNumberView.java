/*
 * Draws a plate number as two text parts: the first two characters, then "·" and the rest. The
 * background and text colours follow EtcTruckPlateType. Every call first resets all colours and
 * backgrounds, so the same view can be reused for another plate without leftovers from the last
 * type.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.util.StringUtils;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.helper.EtcTruckPlateType;

public class PlateNumberView extends LinearLayout {
    private LinearLayout container;
    private TextView firstText;
    private TextView lastText;

    public PlateNumberView(Context context) {
        this(context, null);
    }

    public PlateNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added, so the root gets default
        // LinearLayout params from addView rather than the layout params set in the layout file.
        View root = View.inflate(getContext(), R.layout.view_plate_number, null);
        container = root.findViewById(R.id.ll_container);
        firstText = root.findViewById(R.id.tv_plate_first);
        lastText = root.findViewById(R.id.tv_plate_last);
        addView(root);
    }

    public void setPlateNumber(String plateNumber, EtcTruckPlateType plateType) {
        String first = plateNumber;
        String last = null;
        // Example: "AB12345" gives first "AB" and last "12345", shown as "AB" and "·12345".
        // Shorter or empty input leaves first as the whole input and last as null.
        if (!TextUtils.isEmpty(plateNumber) && plateNumber.length() >= 2) {
            first = plateNumber.substring(0, 2);
            last = plateNumber.substring(2, plateNumber.length());
        }
        // reset
        container.setBackgroundResource(android.R.color.transparent);
        lastText.setBackgroundResource(android.R.color.transparent);
        firstText.setBackgroundResource(android.R.color.transparent);
        firstText.setTextColor(getResources().getColor(R.color.mc2));
        lastText.setTextColor(getResources().getColor(R.color.mc2));

        firstText.setText(first);
        lastText.setText(StringUtils.concat("·", last));


        // plateType must be non-null; switching on a null enum throws NullPointerException.
        switch (plateType) {
            case YELLOW:
                container.setBackgroundResource(R.drawable.bg_color_yellow);
                break;
            case BLUE:
                container.setBackgroundResource(R.drawable.bg_color_blue);
                // Only blue plates change the text colour (to mc4); every other type keeps mc2
                // from the reset.
                firstText.setTextColor(getResources().getColor(R.color.mc4));
                lastText.setTextColor(getResources().getColor(R.color.mc4));
                break;
            case GREEN:
                container.setBackgroundResource(R.drawable.bg_color_green_white);
                break;
            case YELLOW_GREEN:
                // The two-colour plate paints each text part separately and leaves the container
                // transparent.
                firstText.setBackgroundResource(R.drawable.icon_yellow_left);
                lastText.setBackgroundResource(R.drawable.icon_green_right);
                break;
            default:
                container.setBackgroundResource(R.drawable.bg_color_yellow);
                break;
        }
    }
}
