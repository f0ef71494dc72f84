/*
 * Declares the typed view handles for the activity_welcome layout and the static ways to get an
 * instance. Each public final field is set once, in the constructor, from views that a concrete
 * subclass takes out of the inflated tree. Two of those fields, rlLock and toolBar, are nested
 * bindings for included layouts. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the activity_welcome layout id. The bind overloads cast the base lookup for an existing
 * view. The shorter overloads pass DataBindingUtil's default component.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.isseiaoki.simplecropview.CropImageView;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancelCropp;
    @NonNull
    public final Button btnSaveCropp;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final LinearLayout llCropperButtons;
    @NonNull
    public final LinearLayout llCropperLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final RelativeLayout relativeLock;
    @NonNull
    public final RelativeLayout rlBlockUI;
    @NonNull
    public final ActivityLockBinding rlLock;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ToolbarBinding toolBar;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks. It is passed
     * straight to the base class, which sizes its listener slots with it; the other arguments
     * arrive already cast by the subclass.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancelCropp, Button btnSaveCropp, CropImageView cropImageView
        , LinearLayout llCropperButtons, LinearLayout llCropperLayout, ViewPager pager
        , RelativeLayout relativeLock, RelativeLayout rlBlockUI, ActivityLockBinding rlLock
        , TabLayout tabs, ToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelCropp = btnCancelCropp;
        this.btnSaveCropp = btnSaveCropp;
        this.cropImageView = cropImageView;
        this.llCropperButtons = llCropperButtons;
        this.llCropperLayout = llCropperLayout;
        this.pager = pager;
        this.relativeLock = relativeLock;
        this.rlBlockUI = rlBlockUI;
        this.rlLock = rlLock;
        this.tabs = tabs;
        this.toolBar = toolBar;
    }
    /**
     * The parent, if given, supplies layout params; attachToRoot decides whether the inflated root
     * is also added to it.
     */
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the activity_welcome resource and returns the binding the
        // library maps to that layout id, typed here as this class.
        return androidx.databinding.ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, com.hb.econnect.R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the inflated root is not attached, and LayoutInflater ignores the layout_
     * attributes on the root element.
     */
    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, com.hb.econnect.R.layout.activity_welcome, null, false, bindingComponent);
    }
    /**
     * The view should be the root of an activity_welcome tree that has already been inflated; no
     * new views are created.
     */
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind picks the binding class from the layout id, and the cast narrows the
        // result to this type.
        return (ActivityWelcomeBinding)bind(bindingComponent, view, com.hb.econnect.R.layout.activity_welcome);
    }
}
