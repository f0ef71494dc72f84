// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView): an ImageView with a square
// crop frame over the shown bitmap. The user drags the frame to move it, or a corner handle to resize
// it; getCroppedBitmap() cuts the bitmap to the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Only a square frame is offered here. The library's CropImageView also has other crop modes, such
 * as a free frame, fixed ratios and a circle, chosen with setCropMode.
 */
public class CropImageView extends ImageView {
    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Bitmap bitmap;
    /** The frame, in the bitmap's pixels. */
    private RectF frame;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private float handleSize;
    private float touchPadding;
    /** -1: no touch; 0: moving the frame; 1..4: dragging that corner (see cornerX). */
    private int drag = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        handleSize = 14 * density;
        touchPadding = 0;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm == null) {
            frame = null;
        } else {
            float side = Math.min(bm.getWidth(), bm.getHeight());
            float left = (bm.getWidth() - side) / 2f;
            float top = (bm.getHeight() - side) / 2f;
            frame = new RectF(left, top, left + side, top + side);
        }
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setHandleSizeInDp(int dp) {
        handleSize = dp * density;
        invalidate();
    }

    public void setTouchPaddingInDp(int dp) {
        touchPadding = dp * density;
    }

    /** The shown bitmap cut to the frame, or null when no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(frame.left);
        int y = Math.round(frame.top);
        int side = Math.min(Math.round(frame.width()), Math.min(bitmap.getWidth() - x, bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, side), Math.max(1, side));
    }

    /** Bitmap pixels to view coordinates. */
    private Matrix toView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private boolean shown(ShowMode mode) {
        return mode == ShowMode.SHOW_ALWAYS || (mode == ShowMode.SHOW_ON_TOUCH && drag >= 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        RectF f = new RectF();
        toView().mapRect(f, frame);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), f.top, paint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
        if (shown(guideShowMode)) {
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3;
                float y = f.top + f.height() * i / 3;
                canvas.drawLine(x, f.top, x, f.bottom, paint);
                canvas.drawLine(f.left, y, f.right, y, paint);
            }
        }
        if (shown(handleShowMode)) {
            for (int i = 1; i <= 4; i++) {
                canvas.drawCircle(cornerX(f, i), cornerY(f, i), handleSize / 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(f, paint);
    }

    // Corners: 1 top left, 2 top right, 3 bottom left, 4 bottom right; 5 - n is the opposite one.
    private static float cornerX(RectF r, int corner) {
        return corner % 2 == 1 ? r.left : r.right;
    }

    private static float cornerY(RectF r, int corner) {
        return corner <= 2 ? r.top : r.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame == null || !isEnabled()) {
            return false;
        }
        Matrix inverse = new Matrix();
        toView().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = hit(event.getX(), event.getY());
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return drag >= 0;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    float dx = Math.max(-frame.left, Math.min(p[0] - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(p[1] - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (drag > 0) {
                    resize(p[0], p[1]);
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** Which corner handle (1..4) or the frame (0) a touch at view point x, y takes; -1 for none. */
    private int hit(float x, float y) {
        RectF f = new RectF();
        toView().mapRect(f, frame);
        float reach = handleSize / 2 + touchPadding;
        for (int i = 1; i <= 4; i++) {
            if (Math.abs(x - cornerX(f, i)) <= reach && Math.abs(y - cornerY(f, i)) <= reach) {
                return i;
            }
        }
        f.inset(-touchPadding, -touchPadding);
        return f.contains(x, y) ? 0 : -1;
    }

    /** Resizes the square so that the dragged corner follows x, y and the opposite corner stays. */
    private void resize(float x, float y) {
        int fixed = 5 - drag;
        float fx = cornerX(frame, fixed);
        float fy = cornerY(frame, fixed);
        float sx = drag % 2 == 1 ? -1 : 1;
        float sy = drag <= 2 ? -1 : 1;
        float max = Math.min(sx < 0 ? fx : bitmap.getWidth() - fx, sy < 0 ? fy : bitmap.getHeight() - fy);
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        float side = Math.max(min, Math.min(max, Math.max((x - fx) * sx, (y - fy) * sy)));
        frame.set(Math.min(fx, fx + sx * side), Math.min(fy, fy + sy * side), Math.max(fx, fx + sx * side), Math.max(fy, fy + sy * side));
    }
}
