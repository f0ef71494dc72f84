package com.hb.econnect.ruler;

/**
 * Callbacks from RulerValuePicker: the settled value after scrolling stops, interim values while
 * scrolling, and layout changes.
 */
public interface RulerValuePickerListener {
    void onValueChange(int selectedValue);

    void onIntermediateValueChange(int selectedValue);

    void onLayoutChange();
}
