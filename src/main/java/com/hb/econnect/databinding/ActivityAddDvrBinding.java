/*
 * Gives activity code final, typed references to the views of the activity_add_dvr layout. These
 * cover text inputs, radio groups, a RecyclerView and the buttons, plus nested bindings for the
 * toolbar and lock includes. Static inflate overloads all end in ViewDataBinding.inflateInternal
 * with R.layout.activity_add_dvr. bind overloads wrap a view that is already inflated, and
 * variants without a component use DataBindingUtil.getDefaultComponent(). A subclass hands the
 * real view instances to the protected constructor, which stores each one exactly once.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.R;

public abstract class ActivityAddDvrBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText edtChannel;

    @NonNull
    public final AppCompatEditText edtConnectionType;

    @NonNull
    public final AppCompatEditText edtDeviceSN;

    @NonNull
    public final AppCompatEditText edtDvrModels;

    @NonNull
    public final AppCompatEditText edtIpAddress;

    @NonNull
    public final AppCompatEditText edtName;

    /**
     * A Material TextInputEditText, unlike the other text inputs here, which are
     * AppCompatEditText.
     */
    @NonNull
    public final TextInputEditText edtPassword;

    @NonNull
    public final AppCompatEditText edtPort;

    @NonNull
    public final AppCompatEditText edtUserName;

    @NonNull
    public final AppCompatImageView imgQrScan;

    @NonNull
    public final LinearLayout llChButton;

    @NonNull
    public final LinearLayout llDeviceSN;

    @NonNull
    public final LinearLayout llWarning;

    /**
     * Each RadioGroup keeps its own single checked button, so a choice in radioGroup and a choice
     * in radioGroupChannel do not affect each other.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioGroup radioGroupChannel;

    @NonNull
    public final RadioButton rbFourChannel;

    @NonNull
    public final RadioButton rbOneChannel;

    @NonNull
    public final RadioButton rdMain;

    @NonNull
    public final RadioButton rdSub;

    /**
     * Only the RecyclerView reference is held here; an adapter and a layout manager must be set
     * elsewhere before it shows items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Spelled relativLock here, unlike relativeLock in the about-us binding; callers must use this
     * exact name.
     */
    @NonNull
    public final RelativeLayout relativLock;

    @NonNull
    public final RelativeLayout rlAllChannels;

    /**
     * A nested ActivityLockBinding, not a View, so the included lock layout's views are reached
     * through it.
     */
    @NonNull
    public final ActivityLockBinding rlLock;

    @NonNull
    public final ScrollView svAddDvr;

    @NonNull
    public final TextInputLayout tilPassword;

    /**
     * A nested ToolbarBinding for the included toolbar layout.
     */
    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final AppCompatTextView tvSelectMode;

    @NonNull
    public final AppCompatTextView tvWarningMainCh;

    @NonNull
    public final AppCompatTextView txtBtnSave;

    /**
     * txtCancel and txtOk are plain TextView, not AppCompatTextView like txtBtnSave.
     */
    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtOk;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewDivider;

    /**
     * The argument order must match the subclass call exactly, because many arguments share a type
     * and a swap would still compile but bind the wrong view.
     */
    protected ActivityAddDvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText edtChannel, AppCompatEditText edtConnectionType,
        AppCompatEditText edtDeviceSN, AppCompatEditText edtDvrModels,
        AppCompatEditText edtIpAddress, AppCompatEditText edtName,
        TextInputEditText edtPassword, AppCompatEditText edtPort, AppCompatEditText edtUserName,
        AppCompatImageView imgQrScan, LinearLayout llChButton, LinearLayout llDeviceSN,
        LinearLayout llWarning, RadioGroup radioGroup, RadioGroup radioGroupChannel,
        RadioButton rbFourChannel, RadioButton rbOneChannel, RadioButton rdMain,
        RadioButton rdSub, RecyclerView recyclerView, RelativeLayout relativLock,
        RelativeLayout rlAllChannels, ActivityLockBinding rlLock, ScrollView svAddDvr,
        TextInputLayout tilPassword, ToolbarBinding toolBar, AppCompatTextView tvSelectMode,
        AppCompatTextView tvWarningMainCh, AppCompatTextView txtBtnSave, TextView txtCancel,
        TextView txtOk, View viewDivider) {
        // _localFieldCount tells the base class how many observable child slots the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtChannel = edtChannel;
        this.edtConnectionType = edtConnectionType;
        this.edtDeviceSN = edtDeviceSN;
        this.edtDvrModels = edtDvrModels;
        this.edtIpAddress = edtIpAddress;
        this.edtName = edtName;
        this.edtPassword = edtPassword;
        this.edtPort = edtPort;
        this.edtUserName = edtUserName;
        this.imgQrScan = imgQrScan;
        this.llChButton = llChButton;
        this.llDeviceSN = llDeviceSN;
        this.llWarning = llWarning;
        this.radioGroup = radioGroup;
        this.radioGroupChannel = radioGroupChannel;
        this.rbFourChannel = rbFourChannel;
        this.rbOneChannel = rbOneChannel;
        this.rdMain = rdMain;
        this.rdSub = rdSub;
        this.recyclerView = recyclerView;
        this.relativLock = relativLock;
        this.rlAllChannels = rlAllChannels;
        this.rlLock = rlLock;
        this.svAddDvr = svAddDvr;
        this.tilPassword = tilPassword;
        this.toolBar = toolBar;
        this.tvSelectMode = tvSelectMode;
        this.tvWarningMainCh = tvWarningMainCh;
        this.txtBtnSave = txtBtnSave;
        this.txtCancel = txtCancel;
        this.txtOk = txtOk;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ActivityAddDvrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component so both paths share one
        // implementation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddDvrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only serves as a parent for layout params unless attachToRoot is true, following
        // LayoutInflater rules.
        return ViewDataBinding.<ActivityAddDvrBinding>inflateInternal(inflater, R.layout.activity_add_dvr, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddDvrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddDvrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree is attached nowhere and the caller
        // must place the root view itself.
        return ViewDataBinding.<ActivityAddDvrBinding>inflateInternal(inflater, R.layout.activity_add_dvr, null, false, component);
    }

    public static ActivityAddDvrBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddDvrBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns ViewDataBinding; the cast relies on the layout id being fixed to
        // activity_add_dvr.
        return (ActivityAddDvrBinding)bind(component, view, R.layout.activity_add_dvr);
    }
}
