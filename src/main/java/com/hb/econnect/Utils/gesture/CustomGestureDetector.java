/*
 * One CustomOnGestureListener serves both detectors, so its shared state links pinches and drags.
 * The owning view must pass every touch event here, in order. The listener's onActionUp runs only
 * after both detectors have seen the event that ends the gesture.
 */
package com.hb.econnect.Utils.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Feeds a view's touches to a drag and a pinch detector sharing one CustomOnGestureListener, and
 * tells the listener when the last finger lifts (or the gesture is cancelled).
 */
public class CustomGestureDetector {

    private final CustomOnGestureListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public CustomGestureDetector(Context context, CustomOnGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, listener);
        scaleGestureDetector = new ScaleGestureDetector(context, listener);
        // Only two-finger pinches zoom; a double tap followed by a drag stays a drag.
        scaleGestureDetector.setQuickScaleEnabled(false);
    }

    /** Single taps reach the listener only once a double-tap listener is set. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        gestureDetector.setOnDoubleTapListener(onDoubleTapListener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Scale first, so a pinch that starts on this event sets the listener's scaling flag
        // before the drag detector's onScroll can report a drag.
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        // |= rather than || so the drag detector sees every event, even one the pinch detector
        // handled.
        handled |= gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onActionUp(event);
        }
        return handled;
    }
}
