/*
 * onMeasure and onLayout both size things from the largest visible child through maxChildSize,
 * which reads measured sizes and so is valid only after measureChildren has run. onLayout works
 * from the bounds it is actually given, so a parent that forces another size changes the radius,
 * not the placement rule.
 */
package com.hb.econnect.Utils.arc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its visible children evenly on a half circle that opens downwards, centred on the middle
 * of its bottom edge: the first child on the left end, the last on the right end, one child alone
 * at the top. The radius is the largest that keeps every child inside the layout.
 */
public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int child = maxChildSize();
        // Unconstrained, the radius leaves room for about three children side by side.
        int wanted = 2 * child;
        // Example: a 48 px largest child gives a radius of 96, so the layout asks for 240 by 144
        // plus padding; resolveSize lets the parent's spec override either value.
        setMeasuredDimension(
                resolveSize(2 * wanted + child + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wanted + child + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int child = maxChildSize();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height - child / 2f;
        // The width caps the radius so the end children fit, and the height caps it so the top
        // child fits. For example, 240 by 144 content with 48 px children gives 96 either way; a
        // layout smaller than a child clamps the radius to 0.
        float radius = Math.max(0, Math.min((width - child) / 2f, height - child));

        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            // Steps from pi down to 0; the count == 1 case avoids a division by zero. Three
            // children get pi, pi/2 and 0.
            double angle = count == 1 ? Math.PI / 2 : Math.PI * (1 - (double) index / (count - 1));
            int x = Math.round(cx + (float) (radius * Math.cos(angle)));
            int y = Math.round(cy - (float) (radius * Math.sin(angle)));
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            // Each child is centred on its point by its own measured size, so children smaller
            // than the largest still sit on the arc.
            view.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            index++;
        }
    }

    private int maxChildSize() {
        int size = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                size = Math.max(size, Math.max(view.getMeasuredWidth(), view.getMeasuredHeight()));
            }
        }
        return size;
    }
}
