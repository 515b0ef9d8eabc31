/* Stand-in for the host's shared library class of the same name, which no registry serves: lays its children out left to right, wrapping to a new row when one is full. */
package com.solnorix.admin.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoWrapLayout extends ViewGroup {
    public AutoWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = place(maxWidth, false);
        setMeasuredDimension(maxWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Walks the children in rows; lays them out when asked; answers the height used. */
    private int place(int maxWidth, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams margins = child.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) child.getLayoutParams() : new MarginLayoutParams(0, 0);
            int width = child.getMeasuredWidth() + margins.leftMargin + margins.rightMargin;
            int height = child.getMeasuredHeight() + margins.topMargin + margins.bottomMargin;
            if (x + width > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = x + margins.leftMargin;
                int top = y + margins.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        return y + rowHeight + getPaddingBottom();
    }
}
