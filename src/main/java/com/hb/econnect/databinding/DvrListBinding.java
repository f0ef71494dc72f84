/*
 * Declares the typed view handles for the dvr_list layout: a text view held as empty, a list view,
 * a lock container, and nested bindings for the included activity_lock and toolbar layouts. Each
 * public final field is set once, in the constructor, from views a concrete subclass takes out of
 * the inflated tree. The inflate and bind overloads all resolve through the dvr_list layout id.
 * The overloads without a component use DataBindingUtil's default.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DvrListBinding extends ViewDataBinding {
    @NonNull
    public final TextView empty;
    @NonNull
    public final ListView listUser;
    @NonNull
    public final RelativeLayout relativLock;
    @NonNull
    public final ActivityLockBinding rlLock;
    @NonNull
    public final ToolbarBinding toolBar;
    /**
     * The arguments arrive already cast by the subclass. _localFieldCount goes to the base class,
     * which sizes its change listeners with it.
     */
    protected DvrListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView empty, ListView listUser, RelativeLayout relativLock, ActivityLockBinding rlLock
        , ToolbarBinding toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.listUser = listUser;
        this.relativLock = relativLock;
        this.rlLock = rlLock;
        this.toolBar = toolBar;
    }
    /**
     * The parent gives layout params; attachToRoot decides whether the inflated root joins it.
     */
    @NonNull
    public static DvrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DvrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates dvr_list and returns the binding the library maps to that id.
        return androidx.databinding.ViewDataBinding.<DvrListBinding>inflateInternal(inflater, com.hb.econnect.R.layout.dvr_list, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent and no attaching, the root's layout_ attributes are dropped.
     */
    @NonNull
    public static DvrListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DvrListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<DvrListBinding>inflateInternal(inflater, com.hb.econnect.R.layout.dvr_list, null, false, bindingComponent);
    }
    /**
     * Wraps views already inflated from dvr_list rather than creating new ones.
     */
    @NonNull
    public static DvrListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DvrListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DvrListBinding)bind(bindingComponent, view, com.hb.econnect.R.layout.dvr_list);
    }
}
