/*
 * Horizontal scroll container that reports scroll movement, and the moment scrolling comes to
 * rest, to the one listener passed to its constructor. While the finger drags, each move is
 * reported at once. After the finger lifts, a task posted on a Handler samples getScrollX every 50
 * ms and reports a change until two samples match, and then it reports a stop. The Handler is
 * created with its no-argument constructor, so it binds to the looper of the thread that
 * constructs the view.
 */
package com.hb.econnect.ruler;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Extension of HorizontalScrollView that allows detection of scroll changes
 */
final class ObservableHorizontalScrollView extends HorizontalScrollView {

    interface ScrollChangedListener {
        void onScrollChanged();

        void onScrollStopped();
    }

    private static final long NEW_CHECK_DURATION = 50;
    private long mLastScrollUpdateMills = -1;

    private Handler mHandler = new Handler();
    private int scrollDelay = 50; // Milliseconds
    /**
     * This starting value lies far from any real scroll offset, so the first poll after the first
     * touch sees movement and keeps polling instead of reporting a stop straight away.
     */
    private int currentX = -9999999;

    private Runnable mScrollerTask = new Runnable() {

        // Compares the scroll offset with the one recorded on the previous run, scrollDelay ms
        // earlier. If they are equal, the fling has ended: the listener gets onScrollStopped and
        // polling ends. Otherwise a change is reported, the offset is recorded and the task
        // reschedules itself. For example, samples 400, 430 and 430 give two changes and then a
        // stop.
        public void run() {

            if (getScrollX() == currentX) { //has stopped

                if (mScrollChangedListener != null)
                    mScrollChangedListener.onScrollStopped();
                mHandler.removeCallbacks(mScrollerTask);
            } else {
                if (mScrollChangedListener != null) {
                    mScrollChangedListener.onScrollChanged();
                }
                currentX = getScrollX();
                mHandler.postDelayed(mScrollerTask, scrollDelay);

            }
        }
    };

    private ScrollChangedListener mScrollChangedListener;

    public ObservableHorizontalScrollView(Context context, ScrollChangedListener scrollChangedListener) {
        super(context);
        mScrollChangedListener = scrollChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The view may still be flinging when the finger lifts, so polling starts here
                // rather than a stop being reported directly. A tap with no movement finds
                // currentX unchanged and reports a stop on the first run.
                mHandler.post(mScrollerTask);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollChangedListener != null)
                    mScrollChangedListener.onScrollChanged();
                // Cancels any poll still pending from an earlier lift, so that no stale stop is
                // reported while the user is dragging again.
                mHandler.removeCallbacks(mScrollerTask);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
