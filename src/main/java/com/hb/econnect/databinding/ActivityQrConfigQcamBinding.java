/*
 * Gives screen code typed references to the QR-configuration layout's views that carry ids, plus
 * the nested bindings of the included toolbar and lock layouts, so no view lookups are needed.
 * Callers get an instance only through the static factories. The inflate variants build the tree
 * from R.layout.activity_qr_config_qcam, and bind wraps a tree that already exists. Overloads
 * without a component fill in DataBindingUtil's default component and fall through to the longer
 * variants, which hand off to ViewDataBinding's helpers. Every field is final and is set once by
 * the protected constructor, which a concrete subclass calls with views it has already located.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.R;

public abstract class ActivityQrConfigQcamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtWifiName;

  @NonNull
  public final TextInputEditText edtWifiPassword;

  @NonNull
  public final ImageView imgQRCode;

  @NonNull
  public final TextInputLayout lWifiPassword;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * This is a binding object rather than a View, so the lock layout's own views are reached
   * through its fields, and its rebinds are driven by the owning binding.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtBtnQRCode;

  @NonNull
  public final TextView txtPermission;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks. The
   * subclass in this document passes 2, one for each nested binding. Arguments are positional, so
   * reordering parameters that share a type breaks the subclass call without a compile error.
   */
  protected ActivityQrConfigQcamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtWifiName, TextInputEditText edtWifiPassword, ImageView imgQRCode,
      TextInputLayout lWifiPassword, LinearLayout linearMain, RelativeLayout relativLock,
      ActivityLockBinding rlLock, ToolbarBinding toolBar, AppCompatTextView txtBtnQRCode,
      TextView txtPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtWifiName = edtWifiName;
    this.edtWifiPassword = edtWifiPassword;
    this.imgQRCode = imgQRCode;
    this.lWifiPassword = lWifiPassword;
    this.linearMain = linearMain;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
    this.txtBtnQRCode = txtBtnQRCode;
    this.txtPermission = txtPermission;
  }

  @NonNull
  public static ActivityQrConfigQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed. With attachToParent false the new root is returned unattached, and
    // with true it is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQrConfigQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every factory path ends here, in the other inflateInternal call or in the bind call, so
    // these three calls are the only places that name the layout resource.
    return ViewDataBinding.<ActivityQrConfigQcamBinding>inflateInternal(inflater, R.layout.activity_qr_config_qcam, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityQrConfigQcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQrConfigQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so XML layout params are not resolved against any container and the root
    // is returned detached.
    return ViewDataBinding.<ActivityQrConfigQcamBinding>inflateInternal(inflater, R.layout.activity_qr_config_qcam, null, false, component);
  }

  @NonNull
  public static ActivityQrConfigQcamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQrConfigQcamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns the binding for view under this layout id, and the cast assumes that
    // view is the root of activity_qr_config_qcam.
    return (ActivityQrConfigQcamBinding)bind(component, view, R.layout.activity_qr_config_qcam);
  }
}
