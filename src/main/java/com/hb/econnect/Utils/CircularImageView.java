/*
 * onDraw paints filled circles from the outside in, each one borderWidth smaller, then clips the
 * canvas to the innermost circle before the image draws. The setters only store a value and
 * invalidate, so the next draw uses it.
 */
package com.hb.econnect.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cropped to a circle inside a coloured ring (the panel state) and, when shown, a white
 * outer ring of the same width around it.
 */
public class CircularImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private int borderColor = Color.WHITE;
    private float borderWidth;
    private boolean showOuterBorder;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at 2 dp in pixels, e.g. 4 px at density 2, until setBorderWidth replaces it.
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
        // Center crop fills the whole square around the clip circle, so no empty edge shows inside
        // the ring.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setShowOuterBorder(boolean showOuterBorder) {
        this.showOuterBorder = showOuterBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        if (showOuterBorder) {
            borderPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, borderPaint);
            // With a 100 px view and 4 px borders, the white circle has radius 50, the coloured
            // one 46 and the image 42.
            radius -= borderWidth;
        }
        borderPaint.setColor(borderColor);
        canvas.drawCircle(cx, cy, radius, borderPaint);
        radius -= borderWidth;
        // A view smaller than its borders draws only the rings and skips the image.
        if (radius <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
