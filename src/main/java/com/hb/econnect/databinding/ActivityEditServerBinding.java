/*
 * Declares the public view references of the edit-server layout and the static factories that
 * inflate it or bind an existing view to it. The generated subclass's constructor fills every
 * field once, and this class keeps no other state. Each inflate overload ends in inflateInternal
 * with activity_edit_server, using the default component when the caller gives none.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityEditServerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtServer;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Binding of the included lock layout, which sits inside relativLock.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  /**
   * Binding of the included toolbar layout. Like rlLock, it is registered as a child so its
   * rebinds follow this one.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtBtnSave;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * subclass passes 2, one for the toolbar and one for the lock.
   */
  protected ActivityEditServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtServer, LinearLayout linearMain, RelativeLayout relativLock,
      ActivityLockBinding rlLock, ToolbarBinding toolBar, AppCompatTextView txtBtnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtServer = edtServer;
    this.linearMain = linearMain;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
    this.txtBtnSave = txtBtnSave;
  }

  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditServerBinding>inflateInternal(inflater, R.layout.activity_edit_server, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is passed, the root gets no layout params from a parent and is not
    // attached to anything.
    return ViewDataBinding.<ActivityEditServerBinding>inflateInternal(inflater, R.layout.activity_edit_server, null, false, component);
  }

  public static ActivityEditServerBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_edit_server and casts the base-class result to
    // this type.
    return (ActivityEditServerBinding)bind(component, view, R.layout.activity_edit_server);
  }
}
