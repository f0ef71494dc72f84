/*
 * setExpanded stores the flag and requests a layout; onMeasure then swaps in the largest possible
 * height so every row counts. Until setExpanded(true) is called, it measures like a plain
 * GridView.
 */
package com.hb.econnect.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, when expanded, measures all its rows so that it can sit in a ScrollView at its
 * full height instead of scrolling on its own.
 */
public class FullHeightGridView extends GridView {

    private boolean expanded;

    public FullHeightGridView(Context context) {
        super(context);
    }

    public FullHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a MeasureSpec can carry, so every row is measured.
            int fullHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE), MeasureSpec.AT_MOST);
            // AT_MOST lets the grid take the height its rows need, up to that bound, so the
            // enclosing ScrollView does the scrolling.
            super.onMeasure(widthMeasureSpec, fullHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
