package com.xm.ui.widget.ptzview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the camera-cloud SDK's PTZ direction pad (closed SDK): a plain round pad, inflated
 * from activity_qcam_player. Pressing it reports the direction of the touch from its centre (the
 * larger of the two offsets); letting go reports the same direction with stop.
 */
public class PtzView extends View {
    public static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3;
    private final Paint pad = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPtzViewListener listener;
    private int direction = -1;

    public interface OnPtzViewListener {
        void onPtzDirection(int direction, boolean stop);
    }

    public PtzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPtzViewListener(OnPtzViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? LEFT : RIGHT) : (dy < 0 ? UP : DOWN);
            report(false);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && direction >= 0) {
            report(true);
            direction = -1;
        }
        return true;
    }

    private void report(boolean stop) {
        if (listener != null) {
            listener.onPtzDirection(direction, stop);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        pad.setColor(0xFFB0BEC5);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, pad);
        pad.setColor(0xFF455A64);
        pad.setStrokeWidth(r / 10);
        canvas.drawLine(getWidth() / 2f - r, getHeight() / 2f, getWidth() / 2f + r, getHeight() / 2f, pad);
        canvas.drawLine(getWidth() / 2f, getHeight() / 2f - r, getWidth() / 2f, getHeight() / 2f + r, pad);
    }
}
