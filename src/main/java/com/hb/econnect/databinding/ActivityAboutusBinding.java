/*
 * Exposes typed, final references to the views of the activity_aboutus layout, so activity code
 * can reach them directly. Each static inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_aboutus. Each bind overload wraps a view
 * that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the actual view instances
 * through the protected constructor.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityAboutusBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout relativeLock;

    /**
     * A nested ActivityLockBinding rather than a View, so the included lock layout's views are
     * reached through it.
     */
    @NonNull
    public final ActivityLockBinding rlLock;

    @NonNull
    public final ScrollView svAboutUs;

    /**
     * A nested binding for the included toolbar layout.
     */
    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final AppCompatTextView txtApacheLink;

    @NonNull
    public final AppCompatTextView txtApacheLink1;

    @NonNull
    public final AppCompatTextView txtApacheLink2;

    @NonNull
    public final AppCompatTextView txtApacheLink3;

    @NonNull
    public final AppCompatTextView txtApacheLink4;

    @NonNull
    public final AppCompatTextView txtCopyright;

    @NonNull
    public final AppCompatTextView txtDummy;

    @NonNull
    public final AppCompatTextView txtVersionName;

    @NonNull
    public final AppCompatTextView txtVlcLib;

    /**
     * Each reference is assigned exactly once here and is final. The argument order must match the
     * subclass call, because several arguments share a type and a swap would still compile.
     */
    protected ActivityAboutusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout relativeLock, ActivityLockBinding rlLock, ScrollView svAboutUs,
        ToolbarBinding toolBar, AppCompatTextView txtApacheLink, AppCompatTextView txtApacheLink1,
        AppCompatTextView txtApacheLink2, AppCompatTextView txtApacheLink3,
        AppCompatTextView txtApacheLink4, AppCompatTextView txtCopyright,
        AppCompatTextView txtDummy, AppCompatTextView txtVersionName, AppCompatTextView txtVlcLib) {
        // _localFieldCount tells the base class how many observable child slots the subclass
        // tracks. The subclass shown passes 2, one for each nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLock = relativeLock;
        this.rlLock = rlLock;
        this.svAboutUs = svAboutUs;
        this.toolBar = toolBar;
        this.txtApacheLink = txtApacheLink;
        this.txtApacheLink1 = txtApacheLink1;
        this.txtApacheLink2 = txtApacheLink2;
        this.txtApacheLink3 = txtApacheLink3;
        this.txtApacheLink4 = txtApacheLink4;
        this.txtCopyright = txtCopyright;
        this.txtDummy = txtDummy;
        this.txtVersionName = txtVersionName;
        this.txtVlcLib = txtVlcLib;
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component so both paths share one
        // implementation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only serves as a parent for layout params unless attachToRoot is true, following
        // LayoutInflater rules.
        return ViewDataBinding.<ActivityAboutusBinding>inflateInternal(inflater, R.layout.activity_aboutus, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree is attached nowhere and the caller
        // must place the root view itself.
        return ViewDataBinding.<ActivityAboutusBinding>inflateInternal(inflater, R.layout.activity_aboutus, null, false, component);
    }

    public static ActivityAboutusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutusBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns ViewDataBinding; the cast relies on the layout id being fixed to
        // activity_aboutus.
        return (ActivityAboutusBinding)bind(component, view, R.layout.activity_aboutus);
    }
}
