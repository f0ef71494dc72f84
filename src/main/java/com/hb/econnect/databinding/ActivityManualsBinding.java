/*
 * Typed handle over the activity_manuals layout. Each public final field holds one view or
 * included binding found in the inflated tree, and the protected constructor sets each of them
 * once. The static factories either inflate the layout or bind a root view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_manuals, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityManualsBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Binding of the included activity_lock layout, not a view; the concrete class places it under
   * relativLock.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  /**
   * Typed as a plain View, so the toolbar element is reached without a binding of its own.
   */
  @NonNull
  public final View toolBar;

  protected ActivityManualsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, RelativeLayout relativLock, ActivityLockBinding rlLock, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManualsBinding>inflateInternal(inflater, R.layout.activity_manuals, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // to anything.
    return ViewDataBinding.<ActivityManualsBinding>inflateInternal(inflater, R.layout.activity_manuals, null, false, component);
  }

  @NonNull
  public static ActivityManualsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for a root view that is already
    // inflated.
    return (ActivityManualsBinding)bind(component, view, R.layout.activity_manuals);
  }
}
