package com.xm.ui.widget.ptzview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the camera-cloud SDK's PTZ direction pad (closed SDK): a plain view, inflated from
 * activity_qcam_player. The app calls none of its own members.
 */
public class PtzView extends View {

    public PtzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
