/*
 * Ruler-style value picker. A FrameLayout holds a horizontally scrolling strip (left spacer,
 * RulerView, right spacer) beneath a fixed centre notch, and the scroll offset maps to an integer
 * between the ruler's min and max. The scroll view calls back onScrollChanged and onScrollStopped,
 * which turn the offset into a value and pass it to the RulerValuePickerListener as an
 * intermediate or final change. Most setters delegate to the RulerView. onLayout sizes the spacers
 * so that the min value sits under the notch at scroll 0, and selectValue, state save and restore
 * move the strip to a given value.
 */
package com.hb.econnect.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.hb.econnect.R;
import com.hb.econnect.models.ColorModel;
import com.hb.econnect.models.RulerModel;
import com.sdk.interfance.CameraViewFragment;
import com.sdk.interfance.NET_SDK_REC_FILE;

import java.util.ArrayList;

public final class RulerValuePicker extends FrameLayout
        implements ObservableHorizontalScrollView.ScrollChangedListener {

    /**
     * ARGB colour used to build mNotchPaint, opaque green unless the XML attribute or
     * setNotchColor supplies another.
     */
    private int mNotchColor = 0xFF00FF00;

    private Paint mNotchPaint;

    private Paint mCenterPathPaint;

    private Paint mRecPaint;

    /**
     * Opaque black by default; mCenterPathPaint takes this colour for the horizontal midline drawn
     * in onDraw.
     */
    private int mCenterPathColor = 0xFF000000;

    private RulerView mRulerView;

    private ObservableHorizontalScrollView mHorizontalScrollView;

    private View mLeftSpacer;

    private View mRightSpacer;

    private RulerValuePickerListener mListener;

    public RulerValuePicker(Context context) {
        super(context);
        init(null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RulerValuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RulerValuePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    /**
     * Child views are added first because the attribute setters below write straight into
     * mRulerView, which is null until addChildViews runs. Attributes are read by index from the
     * RulerValuePicker styleable and each is applied only when present, so unset attributes keep
     * RulerView's own defaults. The paints are built last.
     */
    private void init(AttributeSet attrs){
        addChildViews();
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RulerValuePicker, 0, 0);
            try {
                //initialize all attributes and set to default values
                if (typedArray.hasValue(6)) {
                    mNotchColor = typedArray.getColor(6, R.color.orange_btn_color);
                }
                if (typedArray.hasValue(7)) {
                    this.setTextColor(typedArray.getColor(7, 0xFF000000));
                }
                if (typedArray.hasValue(8)) {
                    this.setTextSize((int) typedArray.getDimension(8, 14));
                }
                if (typedArray.hasValue(0)) {
                    this.setIndicatorColor(typedArray.getColor(0, 0xFF000000));
                }
                if (typedArray.hasValue(2)) {
                    this.setIndicatorWidth(typedArray.getDimensionPixelSize(2, 4));
                }
                if (typedArray.hasValue(1)) {
                    this.setIndicatorIntervalDistance(typedArray.getDimensionPixelSize(1, 4));
                }
                // The two height ratios are set together. If only one is given, the other falls
                // back to 0.6 for the long indicators or 0.4 for the short ones.
                if (typedArray.hasValue(3) || typedArray.hasValue(9)) {
                    this.setIndicatorHeight(typedArray.getFraction(3, 1, 1, 0.6f), typedArray.getFraction(9, 1, 1, 0.4f));
                }
                // If only one bound is given, the other defaults to min 0 or max 100.
                // setMinMaxValue also schedules a scroll to the new minimum.
                if (typedArray.hasValue(5) || typedArray.hasValue(4)) {
                    this.setMinMaxValue(typedArray.getInteger(5, 0), typedArray.getInteger(4, 100));
                }
            } finally {
                // Recycled in finally so the TypedArray goes back to the pool even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }
        mNotchPaint = new Paint();
        mCenterPathPaint = new Paint();
        prepareNotchPaint();
        prepareCenterPathPaint();
        prepareRectanglePaint();
    }

    /*
     * Initialize notch paint
     */
    private void prepareNotchPaint() {
        mNotchPaint.setColor(mNotchColor);
        mNotchPaint.setStrokeWidth(2);
        mNotchPaint.setStyle(Paint.Style.STROKE);
    }

    private void prepareCenterPathPaint() {
        mCenterPathPaint.setColor(mCenterPathColor);
        mCenterPathPaint.setStrokeWidth(2);
        mCenterPathPaint.setStyle(Paint.Style.STROKE);
    }

    /*
     * Add main ruler view components here for basic view
     */
    private void addChildViews() {
        // The picker registers itself as the scroll listener, so scroll events arrive at
        // onScrollChanged and onScrollStopped below.
        ObservableHorizontalScrollView observableHorizontalScrollView = new
                ObservableHorizontalScrollView(getContext(), this);

        observableHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout = new LinearLayout(getContext());
        mLeftSpacer = new View(getContext());
        linearLayout.addView(mLeftSpacer);
        mRulerView = new RulerView(getContext());
        linearLayout.addView(mRulerView);
        mRightSpacer = new View(getContext());
        linearLayout.addView(mRightSpacer);
        mHorizontalScrollView = observableHorizontalScrollView;
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(linearLayout);
        removeAllViews();
        addView(mHorizontalScrollView);

        // add vertical line in the middle of ruler list view
        View notchView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(2, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        notchView.setLayoutParams(layoutParams);
        notchView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.orange_btn_color));
        addView(notchView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, getHeight()/2, getWidth(), getHeight()/2, mCenterPathPaint);

        // A filled band runs from below the long indicators, their labels and a further third of
        // the height, down to the bottom. For example, height 300, long indicator 60 and text size
        // 14 put its top at 60 + 14 + 100 = 174.
        canvas.drawRect(0, getLongIndicatorHeight()+getTextSize()+getHeight()/3, getWidth(), getHeight(), mRecPaint);

    }

    private void prepareRectanglePaint() {
        mRecPaint = new Paint();
        mRecPaint.setColor(ContextCompat.getColor(getContext(),R.color.defaultbar));

        mRecPaint.setStrokeWidth(1);
        mRecPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The spacers are resized only when the bounds change. Each gets half the picker width, so
        // both the first and the last indicator can be scrolled under the centred notch. For
        // example, a width of 1080 gives 540 px spacers, and scroll 0 then puts the min value at x
        // = 540.
        if (changed) {
            int layoutWidth = getWidth();
            ViewGroup.LayoutParams params = mLeftSpacer.getLayoutParams();
            int value = layoutWidth / 2;
            params.width = value;
            mLeftSpacer.setLayoutParams(params);
            params = mRightSpacer.getLayoutParams();
            params.width = value;
            mRightSpacer.setLayoutParams(params);

            invalidate();
            if (mListener != null) {
                // The listener is told only after the spacers have their new widths, so a value it
                // selects in response scrolls against the final geometry.
                mListener.onLayoutChange();
            }
        }
    }

    /**
     * Posts the scroll 400 ms later on the scroll view. Values below min clamp to index 0 and
     * values above max clamp to the last index. With min 0, max 100 and an interval of 10 px,
     * value 25 scrolls to 250 and value 150 scrolls to 1000. The scroll view reports only after
     * touch events, so this scroll produces no listener callback.
     */
    public void selectValue(final int value) {
        mHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int index = value < mRulerView.getMinValue() ? 0 :
                        value > mRulerView.getMaxValue() ? (mRulerView.getMaxValue() - mRulerView.getMinValue())
                                : value - mRulerView.getMinValue();

                mHorizontalScrollView.smoothScrollTo(index * mRulerView.getIndicatorIntervalWidth(),
                        0);
            }
        }, 400);

    }

    public int getCurrentValue() {
        // Integer division floors the offset to the indicator at or left of the notch. For
        // example, scroll 257 with an interval of 10 gives 25. The sum with min is then clamped to
        // [min, max], so an offset past either end still yields a valid value.
        final int offsetCorrectValue = mHorizontalScrollView.getScrollX() / mRulerView.getIndicatorIntervalWidth();
        int currentValue = offsetCorrectValue + mRulerView.getMinValue();

        if (currentValue > mRulerView.getMaxValue())
            currentValue = mRulerView.getMaxValue();
        else if (currentValue < mRulerView.getMinValue())
            currentValue = mRulerView.getMinValue();
        return currentValue;
    }

    @Override
    public void onScrollChanged() {
        if (mListener != null) {
            // Called during drags and during post-lift polling while the strip is still moving, so
            // listeners see values that are not yet settled.
            mListener.onIntermediateValueChange(getCurrentValue());
        }
    }


    @Override
    public void onScrollStopped() {
        if (mListener != null) {
            // Called once the polled scroll offset stops changing, which makes this the settled
            // selection.
            mListener.onValueChange(getCurrentValue());
        }
    }

    /**
     * Snaps the strip to the nearest indicator. A remainder below half an interval scrolls back by
     * that remainder; otherwise the strip moves forward to the next indicator. With an interval of
     * 10, scroll 253 moves by -3 to 250 and scroll 257 moves by +3 to 260.
     */
    private void makeOffsetCorrection(int intervalWidth) {
        final int mod = mHorizontalScrollView.getScrollX() % intervalWidth;
        if (mod < (intervalWidth / 2)) {
            mHorizontalScrollView.scrollBy(-mod, 0);
        } else {
            mHorizontalScrollView.scrollBy(intervalWidth - mod, 0);
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        //begin boilerplate code that allows parent classes to save state
        Parcelable superState = super.onSaveInstanceState();

        // The selected value is saved rather than the raw scroll offset, so restoring it does not
        // depend on the interval width staying the same.
        SavedState ss = new SavedState(superState);
        //end
        ss.value = getCurrentValue();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState created by onSaveInstanceState, or this cast throws
        // ClassCastException. The restored value is reapplied through selectValue's delayed
        // scroll.
        SavedState ss = (SavedState) state;

        //begin boilerplate code so parent classes can restore state
        super.onRestoreInstanceState(ss.getSuperState());
        //end

        selectValue(ss.value);
    }

    /**
     * Carries the selected value on top of the FrameLayout's own saved state. The int is written
     * after the parent's data and read back in that same order.
     */
    public static class SavedState extends View.BaseSavedState {
        private int value = 0;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.value);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public void setNotchColorRes(int colorRes) {
        this.setNotchColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public int getNotchColor() {
        return mNotchColor;
    }

    /**
     * Rebuilds the notch paint with the new colour and requests a redraw.
     */
    public void setNotchColor(int mNotchColor) {
        this.mNotchColor = mNotchColor;
        prepareNotchPaint();
        this.invalidate();
    }

    public int getTextColor() {
        return mRulerView.getTextColor();
    }

    public int getLongIndicatorHeight() {
        return mRulerView.getLongIndicatorHeight();
    }

    public void setTextColor(int textColor) {
        mRulerView.setTextColor(textColor);
    }

    public void setTextColorRes(int colorRes) {
        this.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public float getTextSize() {
        return mRulerView.getTextSize();
    }

    /**
     * Takes pixels as an int. setTextSizeRes truncates a fractional dimension before it passes the
     * value on.
     */
    public void setTextSize(int textSize) {
        mRulerView.setTextSize(textSize);
    }

    public void setTextSizeRes(int dimenRes) {
        this.setTextSize((int) getContext().getResources().getDimension(dimenRes));
    }

    public int getIndicatorColor() {
        return mRulerView.getIndicatorColor();
    }

    public void setIndicatorColor(int indicatorColor) {
        mRulerView.setIndicatorColor(indicatorColor);
    }

    public void setBarIndicatorColor(int indicatorColor) {
        mRulerView.setBarColor(indicatorColor);
    }

    public void setBarIndicatorColor(Paint paint,int start,int end) {
            mRulerView.drawColorOnCanvas(paint,start,end);
    }

    public void setBarIndicatorColor(int start,int end,int color) {
            mRulerView.drawColorOnCanvas(start,end,color);
    }

    public void invalidateAndRequestLayout()
    {
        mRulerView.invalidateAndRequestLayout();
    }

    public void refreshColorBar(int totalheight)
    {
        mRulerView.refreshColorBar(totalheight);
    }

    public void setIndicatorColorRes(int colorRes) {
        this.setIndicatorColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public float getIndicatorWidth() {
        return mRulerView.getIndicatorWidth();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        mRulerView.setIndicatorWidth(indicatorWidth);
    }

    public void setIndicatorWidthRes(int dimenRes) {
        this.setIndicatorWidth(getContext().getResources().getDimensionPixelSize(dimenRes));
    }

    public int getMinValue() {
        return mRulerView.getMinValue();
    }

    public int getMaxValue() {
        return mRulerView.getMaxValue();
    }

    /**
     * Redraws and then, after selectValue's 400 ms delay, scrolls to the new minimum, so the
     * previous selection is not kept.
     */
    public void setMinMaxValue(int minValue, int maxValue) {
        mRulerView.setValueRange(minValue, maxValue);
        invalidate();
        selectValue(minValue);
    }

    /**
     * Pixel width of one value step. selectValue multiplies by it, and getCurrentValue and
     * makeOffsetCorrection divide by it.
     */
    public int getIndicatorIntervalWidth() {
        return mRulerView.getIndicatorIntervalWidth();
    }

    public void setIndicatorIntervalDistance(int indicatorDistance) {
        mRulerView.setIndicatorIntervalDistance(indicatorDistance);
    }

    public float getLongIndicatorHeightRatio() {
        return mRulerView.getLongIndicatorHeightRatio();
    }

    public float getShortIndicatorHeightRatio() {
        return mRulerView.getShortIndicatorHeightRatio();
    }

    public void setIndicatorHeight(float longIndicatorHeightRatio, float shortIndicatorHeightRatio) {
        mRulerView.setIndicatorHeight(longIndicatorHeightRatio, shortIndicatorHeightRatio);
    }

    public void setValuePickerListener(RulerValuePickerListener valuePickerListener) {
        mListener = valuePickerListener;
    }

    public void setCameraViewFragment(CameraViewFragment cameraViewFragment)
    {
        mRulerView.setCameraViewFragment(cameraViewFragment);
    }

    /**
     * This list and the ones below are handed to the RulerView unchanged; the picker itself never
     * reads them.
     */
    public void refreshNetSDKFileList(ArrayList<NET_SDK_REC_FILE> mList)
    {
        mRulerView.refreshNetSDKFileList(mList);
    }

    public void refreshRulerModelList(ArrayList<RulerModel> mRulerModellst)
    {
        mRulerView.refreshRulerModelList(mRulerModellst);
    }

    public void refreshColorModelList(ArrayList<ColorModel> mColorModelList)
    {
        mRulerView.refreshColorModelList(mColorModelList);
    }
}
