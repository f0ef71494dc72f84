/*
 * Holds typed references for the splash layout: a version-name text view, the relativLock
 * container, and the nested lock binding. inflate variants build the tree from
 * R.layout.activity_splash, and bind wraps an existing one. Overloads without a component pass
 * DataBindingUtil's default and delegate to the variants that call ViewDataBinding's helpers. The
 * three final fields are set once by the protected constructor.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativLock;

  /**
   * A binding, not a View. Reach the lock layout's views through its fields.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final TextView txtVersionName;

  /**
   * _localFieldCount is 1 from the subclass here, covering only rlLock. Arguments are positional
   * and must follow this order.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativLock, ActivityLockBinding rlLock, TextView txtVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.txtVersionName = txtVersionName;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed. attachToParent controls whether the new root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This call, the other inflateInternal call and the bind call are the only places that name
    // R.layout.activity_splash.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is returned detached, with XML layout params unresolved.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
