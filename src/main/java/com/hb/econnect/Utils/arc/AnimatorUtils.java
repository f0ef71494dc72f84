/*
 * Each factory binds its float keyframes to one View property in a PropertyValuesHolder, so
 * several holders can drive a single animator, for example moving an item along x and y while it
 * spins.
 */
package com.hb.econnect.Utils.arc;

import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Property holders for the arc menu's item animations.
 */
public class AnimatorUtils {

    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(View.ROTATION, values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, values);
    }
}
