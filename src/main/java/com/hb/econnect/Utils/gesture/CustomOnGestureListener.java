/*
 * onDown clears the scaling flag and onScaleBegin sets it, so a pinch blocks drags for the rest of
 * its gesture. minDistance, twice the system touch slop, is the threshold for both drag length and
 * span change. Each move past it reports again, so one long drag or pinch repeats its direction
 * many times.
 */
package com.hb.econnect.Utils.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * Turns the touches that CustomGestureDetector feeds it into PTZ directions: a one-finger drag
 * gives one of eight directions (from where the finger went down), a pinch gives zoomIn or
 * zoomOut, and a confirmed single tap gives its point.
 */
public class CustomOnGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    public enum Direction {
        up, down, left, right, leftTop, leftDown, rightTop, rightDown, zoomIn, zoomOut, apertureAdd, apertureSub
    }

    public interface CustomGestureListener {
        void onSwipeDirection(Direction direction);

        void onSingleTap(float x, float y);

        void onActionUp(MotionEvent event);
    }

    /** Eight 45-degree sectors, counter-clockwise from the right (screen y grows downwards). */
    private static final Direction[] SECTORS = {Direction.right, Direction.rightTop, Direction.up, Direction.leftTop,
            Direction.left, Direction.leftDown, Direction.down, Direction.rightDown};

    private final CustomGestureListener listener;
    private final float minDistance;
    private boolean scaling;
    private float startSpan;

    public CustomOnGestureListener(Context context, CustomGestureListener listener) {
        this.listener = listener;
        minDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    }

    static Direction toDirection(float dx, float dy) {
        // -dy turns screen y upwards, +360 keeps the angle positive before rounding to the nearest
        // sector, and % 8 folds 360 back to right. Example: dx 10, dy -10 gives 45 degrees; 405 /
        // 45 = 9, and 9 % 8 = 1, which is rightTop.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        return SECTORS[(int) Math.round((angle + 360) / 45) % 8];
    }

    void onActionUp(MotionEvent event) {
        listener.onActionUp(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new gesture: a pinch of the previous one no longer blocks drags.
        scaling = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A null down event, a second finger, or an earlier pinch in this gesture stops drag
        // reporting.
        if (e1 == null || scaling || e2.getPointerCount() > 1) {
            return false;
        }
        // Measured from the down point, not from the last move, so the direction reflects the
        // whole drag.
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.hypot(dx, dy) < minDistance) {
            return false;
        }
        listener.onSwipeDirection(toDirection(dx, dy));
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        // Later spans are compared with this one. Starting from 200 with a 16 px threshold, a span
        // of 220 gives zoomIn and a span of 190 gives nothing.
        startSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float change = detector.getCurrentSpan() - startSpan;
        if (change > minDistance) {
            listener.onSwipeDirection(Direction.zoomIn);
        } else if (change < -minDistance) {
            listener.onSwipeDirection(Direction.zoomOut);
        }
        return true;
    }

    /**
     * scaling stays true here, so drags stay blocked until the next onDown.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
