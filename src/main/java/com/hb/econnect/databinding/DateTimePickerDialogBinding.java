/*
 * Declares the typed view handles for the date_time_picker_dialog layout and the static ways to
 * get an instance. Its nine public final fields cover the tab strip, the two selector buttons, a
 * date picker and a time picker in a shared container, and a button row with cancel and done text
 * views. Each field is set once, in the constructor, from views a concrete subclass takes out of
 * the inflated tree. The inflate overloads go to ViewDataBinding.inflateInternal with this layout
 * id, and the bind overloads cast the base lookup for an existing view.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DateTimePickerDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout alertLlButtons;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final Button btnSelectDate;
    @NonNull
    public final Button btnSelectTime;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final RelativeLayout layoutPicker;
    @NonNull
    public final LinearLayout linTab;
    @NonNull
    public final TimePicker timePicker;
    /**
     * No nested bindings are declared here, and the base class receives the field count unchanged.
     * The subclass passes 0 because nothing in this layout is observed.
     */
    protected DateTimePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout alertLlButtons, TextView btnCancel, TextView btnDone, Button btnSelectDate
        , Button btnSelectTime, DatePicker datePicker, RelativeLayout layoutPicker
        , LinearLayout linTab, TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertLlButtons = alertLlButtons;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.btnSelectDate = btnSelectDate;
        this.btnSelectTime = btnSelectTime;
        this.datePicker = datePicker;
        this.layoutPicker = layoutPicker;
        this.linTab = linTab;
        this.timePicker = timePicker;
    }
    /**
     * The parent supplies layout params; attachToRoot says whether the inflated root is added to
     * it right away.
     */
    @NonNull
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates date_time_picker_dialog through the library, which builds the binding mapped to
        // that layout id.
        return androidx.databinding.ViewDataBinding.<DateTimePickerDialogBinding>inflateInternal(inflater, com.hb.econnect.R.layout.date_time_picker_dialog, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attaching: this suits content that is handed to a dialog afterwards, though
     * the root's layout_ attributes are ignored.
     */
    @NonNull
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<DateTimePickerDialogBinding>inflateInternal(inflater, com.hb.econnect.R.layout.date_time_picker_dialog, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already holds this layout, instead of inflating a new one.
     */
    @NonNull
    public static DateTimePickerDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DateTimePickerDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class, and the cast narrows the result to this type.
        return (DateTimePickerDialogBinding)bind(bindingComponent, view, com.hb.econnect.R.layout.date_time_picker_dialog);
    }
}
