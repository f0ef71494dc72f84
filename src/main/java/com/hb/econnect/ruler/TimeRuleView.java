/*
 * Maps ruler time to pixels around the centre line. timeToX places any ruler time relative to
 * mCurrentTime using secondsPerPixel, which the pinch zoom changes through mVisibleSeconds. onDraw
 * paints the day band, the coloured spans, the tick marks with labels and the centre line from
 * that mapping. onTouchEvent moves mCurrentTime while dragging and reports each whole-second
 * change as a time of day plus a day index. setCurrentTime and refreshTimePartList feed the view
 * from outside without calling the listener.
 */
package com.hb.econnect.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hb.econnect.R;
import com.hb.econnect.models.RulerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Playback time ruler. The hours scroll under a fixed centre line when dragged, and a pinch
 * zooms them. Recorded spans are drawn in their colours in a band along the bottom.
 * <p>
 * Ruler time counts seconds from midnight of the first of three days: the selected day and the
 * days on either side of it, as far as the date picker goes (index 0 is the oldest day and 29 is
 * today). So the selected day starts at 0 s on day 0, at 172800 s on day 29 and at 86400 s
 * otherwise, the offsets that the live view adds to the times it passes in.
 */
public class TimeRuleView extends View {

    private static final int DAY_SECONDS = 24 * 60 * 60;
    private static final int LAST_DAY = 29;
    private static final int RULER_DAYS = 3;
    /**
     * The last second of the three days, 259199; every stored time is clamped to 0 through this.
     */
    private static final int MAX_TIME = RULER_DAYS * DAY_SECONDS - 1;

    /**
     * Seconds that the width shows at the default zoom, and the pinch bounds.
     */
    private static final float DEFAULT_VISIBLE_SECONDS = 4 * 60 * 60;
    private static final float MIN_VISIBLE_SECONDS = 10 * 60;
    private static final float MAX_VISIBLE_SECONDS = DAY_SECONDS;

    /**
     * The smallest step whose marks lie far enough apart for their labels is drawn.
     */
    private static final int[] TICK_STEPS = {60, 5 * 60, 10 * 60, 30 * 60, 60 * 60, 2 * 60 * 60, 4 * 60 * 60};

    /**
     * Date picker index of the day that ruler time 0 falls on.
     */
    private int mFirstDay = LAST_DAY - (RULER_DAYS - 1);

    /**
     * Ruler time under the centre line. A float, so slow drags of less than a second per pixel
     * still add up.
     */
    private float mCurrentTime = (RULER_DAYS - 1) * DAY_SECONDS;

    /**
     * Seconds spread across the view's width; divided by the width, this gives seconds per pixel.
     */
    private float mVisibleSeconds = DEFAULT_VISIBLE_SECONDS;

    private List<RulerModel> mTimePartList = new ArrayList<>();

    private OnTimeChangedListener mListener;

    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * X of the finger driving the drag, updated on every move so that each move adds only its own
     * distance.
     */
    private float mLastX;

    private Paint mTickPaint;

    private Paint mTextPaint;

    private Paint mBarPaint;

    private Paint mPartPaint;

    private Paint mCenterPaint;

    private float mDefaultHeight;

    private float mBarHeight;

    private float mMinTickGap;

    public TimeRuleView(Context context) {
        super(context);
        init();
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The band of recorded spans takes the bottom 16 dp of this height.
        mDefaultHeight = dp(64);
        mBarHeight = dp(16);

        mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTickPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_icon));
        mTickPaint.setStrokeWidth(dp(1));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_icon));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // A label and as much space again
        mMinTickGap = mTextPaint.measureText("00:00") * 2;

        mBarPaint = new Paint();
        mBarPaint.setColor(ContextCompat.getColor(getContext(), R.color.defaultbar));
        mBarPaint.setStyle(Paint.Style.FILL);

        mPartPaint = new Paint();
        mPartPaint.setStyle(Paint.Style.FILL);

        mCenterPaint = new Paint();
        mCenterPaint.setColor(ContextCompat.getColor(getContext(), R.color.orange_btn_color));
        mCenterPaint.setStrokeWidth(dp(2));

        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Fingers moving apart zoom in, so fewer seconds fit the width.
                mVisibleSeconds = Math.max(MIN_VISIBLE_SECONDS, Math.min(MAX_VISIBLE_SECONDS, mVisibleSeconds / detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * "HH:mm:ss" for a count of seconds, such as 3723 to "01:02:03".
     */
    public static String formatTimeHHmmss(int timeValue) {
        // Hours are not wrapped at 24, so 90000 gives "25:00:00"; onDraw passes tick % DAY_SECONDS
        // to stay within a day.
        return String.format(Locale.US, "%02d:%02d:%02d", timeValue / 3600, timeValue / 60 % 60, timeValue % 60);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    /**
     * Centres the ruler on the given ruler time and puts the selected day in the middle of its
     * three days. The listener is not told, because this follows the playing video.
     */
    public void setCurrentTime(int timeValue, int day) {
        // day - 1 puts the selected day in the middle, and the clamp keeps all three days within 0
        // to 29. Day 10 gives first day 9, day 0 gives 0 and day 29 gives 27.
        mFirstDay = Math.max(0, Math.min(day - 1, LAST_DAY - (RULER_DAYS - 1)));
        // timeValue is already ruler time, so the caller has added the offset of the selected day.
        mCurrentTime = Math.max(0, Math.min(MAX_TIME, timeValue));
        postInvalidate();
    }

    /**
     * Redraws the ruler; with resetZoom it goes back to the default zoom first.
     */
    public void zoomToRefreshRuler(boolean resetZoom) {
        if (resetZoom) {
            mVisibleSeconds = DEFAULT_VISIBLE_SECONDS;
        }
        postInvalidate();
    }

    /**
     * Draws each span from its start to its end in ruler time, in its colour. Null clears them.
     */
    public void refreshTimePartList(List<RulerModel> timePartList) {
        // Copied so that later changes to the caller's list don't show until the next refresh.
        mTimePartList = timePartList == null ? new ArrayList<>() : new ArrayList<>(timePartList);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent; height is 64 dp unless the parent fixes or limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) mDefaultHeight, heightMeasureSpec));
    }

    private float secondsPerPixel() {
        // max(1, …) avoids division by zero before layout; 14400 s on 1440 px gives 10 s per
        // pixel.
        return mVisibleSeconds / Math.max(1, getWidth());
    }

    private float timeToX(float time) {
        // At 10 s per pixel on 1440 px with the centre at 90000, time 90600 lands at x 780.
        return getWidth() / 2f + (time - mCurrentTime) / secondsPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float barTop = height - mBarHeight;

        // The grey band covers only the three days and is clipped to the view, so past either end
        // of the range the ruler stays bare.
        canvas.drawRect(Math.max(0, timeToX(0)), barTop, Math.min(width, timeToX(MAX_TIME + 1)), height, mBarPaint);
        for (RulerModel part : mTimePartList) {
            // Spans are not clipped here; the canvas drops whatever falls outside the view.
            mPartPaint.setColor(part.color);
            canvas.drawRect(timeToX(part.start), barTop, timeToX(part.end), height, mPartPaint);
        }

        // Falls back to the largest step when even four hours would be too dense, as at wide zooms
        // on a narrow view.
        int step = TICK_STEPS[TICK_STEPS.length - 1];
        for (int tickStep : TICK_STEPS) {
            // At 10 s per pixel with a 120 px minimum gap, steps of 60, 300 and 600 s give 6, 30
            // and 60 px, and 1800 s gives 180 px, so the step is 1800.
            if (tickStep / secondsPerPixel() >= mMinTickGap) {
                step = tickStep;
                break;
            }
        }
        // Marks start at the last step before the left edge; midnight gets a full-height line.
        int firstTick = Math.max(0, (int) (mCurrentTime - width / 2f * secondsPerPixel()) / step * step);
        float labelY = barTop - dp(4);
        // Runs one past MAX_TIME so that the midnight ending the third day also gets its mark.
        for (int tick = firstTick; tick <= MAX_TIME + 1; tick += step) {
            float x = timeToX(tick);
            if (x > width) {
                break;
            }
            boolean isMidnight = tick % DAY_SECONDS == 0;
            // Other marks reach only a third of the way down to the band.
            canvas.drawLine(x, 0, x, isMidnight ? barTop : barTop / 3, mTickPaint);
            // Labels show hours and minutes only, the first five characters of "HH:mm:ss".
            canvas.drawText(formatTimeHHmmss(tick % DAY_SECONDS).substring(0, 5), x, labelY, mTextPaint);
        }

        canvas.drawLine(width / 2f, 0, width / 2f, height, mCenterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch is tracked while the switch below
        // handles drags.
        mScaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onMove(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                mLastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with two fingers, or during a pinch, only update mLastX, so the ruler
                // doesn't jump when the pinch ends.
                if (event.getPointerCount() == 1 && !mScaleGestureDetector.isInProgress()) {
                    // Compared in whole seconds, so drags of less than a second don't call the
                    // listener.
                    int oldTime = (int) mCurrentTime;
                    // Dragging right brings earlier times under the centre line.
                    mCurrentTime = Math.max(0, Math.min(MAX_TIME, mCurrentTime - (event.getX() - mLastX) * secondsPerPixel()));
                    invalidate();
                    if (mListener != null && (int) mCurrentTime != oldTime) {
                        int time = (int) mCurrentTime;
                        // Ruler time 100000 with first day 27 is reported as 13600 s on day 28.
                        mListener.onTimeChanged(time % DAY_SECONDS, mFirstDay + time / DAY_SECONDS);
                    }
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onMove(false);
                }
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnTimeChangedListener {
        /**
         * The user dragged the ruler.
         *
         * @param timeInt  seconds since midnight under the centre line
         * @param dayIndex the date picker index of that day
         */
        void onTimeChanged(int timeInt, int dayIndex);

        /**
         * True when a touch on the ruler starts and false when it ends.
         */
        void onMove(boolean isMoving);
    }
}
