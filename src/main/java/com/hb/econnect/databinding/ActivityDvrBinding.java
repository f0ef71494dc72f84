/*
 * Gives typed access to the views of the activity_dvr layout and provides the static entry points
 * that produce a binding for it. Each inflate and bind overload ends in a ViewDataBinding helper
 * called with R.layout.activity_dvr, which creates the concrete subclass. That subclass locates
 * the views and passes them to the constructor, which fixes each one in a final field. The fields
 * toolBar and rlLock hold nested bindings of included layouts, not views.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityDvrBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView imgBack;

  @NonNull
  public final android.widget.RelativeLayout relativLock;

  /**
   * Holds the nested ActivityLockBinding of an included layout rather than a view, so the views
   * inside it are reached through that binding's own fields.
   */
  @NonNull
  public final com.hb.econnect.databinding.ActivityLockBinding rlLock;

  @NonNull
  public final android.widget.RelativeLayout rlMain;

  @NonNull
  public final com.hb.econnect.databinding.ToolbarWebBinding toolBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtChannel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtPlayBack;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields by
   * it; the views arrive already located in the inflated tree.
   */
  protected ActivityDvrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatTextView imgBack, RelativeLayout relativLock,
      ActivityLockBinding rlLock, RelativeLayout rlMain, ToolbarWebBinding toolBar,
      AppCompatTextView txtChannel, AppCompatTextView txtPlayBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgBack = imgBack;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.rlMain = rlMain;
    this.toolBar = toolBar;
    this.txtChannel = txtChannel;
    this.txtPlayBack = txtPlayBack;
  }

  @NonNull
  public static ActivityDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDvrBinding>inflateInternal(inflater, R.layout.activity_dvr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityDvrBinding>inflateInternal(inflater, R.layout.activity_dvr, null, false, component);
  }

  public static ActivityDvrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDvrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_dvr layout, so that the library
    // builds this binding type.
    return (ActivityDvrBinding)bind(component, view, R.layout.activity_dvr);
  }
}
