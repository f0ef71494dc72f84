/*
 * Declares typed handles for the views of the LAN camera list screen and its two nested bindings,
 * plus static ways to obtain an instance. Each inflate overload ends in inflateInternal with the
 * activity_add_lan_qcam layout id, while bind wraps a view tree that already exists. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityAddLanQcamBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ListView listLan;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * rlLock and toolBar are bindings, not views; reach their views through their own fields.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * The subclass passes its local field count here; every field is assigned once and never
   * changes.
   */
  protected ActivityAddLanQcamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, FrameLayout flProgress, ListView listLan, RelativeLayout relativLock,
      ActivityLockBinding rlLock, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.flProgress = flProgress;
    this.listLan = listLan;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityAddLanQcamBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the four-argument overload give the same
    // result when the default is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLanQcamBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLanQcamBinding>inflateInternal(inflater, R.layout.activity_add_lan_qcam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLanQcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLanQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is attached to nothing,
    // and the caller must place it.
    return ViewDataBinding.<ActivityAddLanQcamBinding>inflateInternal(inflater, R.layout.activity_add_lan_qcam, null, false, component);
  }

  public static ActivityAddLanQcamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLanQcamBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_add_lan_qcam and narrows
    // the base result with a cast.
    return (ActivityAddLanQcamBinding)bind(component, view, R.layout.activity_add_lan_qcam);
  }
}
