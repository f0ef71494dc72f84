/*
 * Declares the public view references of the lock layout and the static factories that inflate or
 * bind it. The fields are a password edit text, ten text views named after the digits zero to
 * nine, a fingerprint image, a back container and its image. The generated subclass passes each
 * view once through the protected constructor. The same binding type serves as the included rlLock
 * child in the edit and feedback bindings above.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityLockBinding extends ViewDataBinding {
  /**
   * The password input. No code here reads or writes its content.
   */
  @NonNull
  public final EditText edtPassword;

  /**
   * Image inside rlBack; the generated subclass puts it in slot 14.
   */
  @NonNull
  public final ImageView ingBack;

  /**
   * Fingerprint image view, an AppCompat view unlike the plain digit TextViews.
   */
  @NonNull
  public final AppCompatImageView ivFingerPrint;

  /**
   * The container that holds the back image.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView txtEight;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtNine;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtSeven;

  @NonNull
  public final TextView txtSix;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  /**
   * The last of the ten digit text views. Each one is a separate field, in alphabetical order, not
   * numeric order.
   */
  @NonNull
  public final TextView txtZero;

  /**
   * The subclass passes 0 for _localFieldCount because this layout has no observable fields or
   * included bindings.
   */
  protected ActivityLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtPassword, ImageView ingBack, AppCompatImageView ivFingerPrint,
      RelativeLayout rlBack, TextView txtEight, TextView txtFive, TextView txtFour, TextView txtNine,
      TextView txtOne, TextView txtSeven, TextView txtSix, TextView txtThree, TextView txtTwo,
      TextView txtZero) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPassword = edtPassword;
    this.ingBack = ingBack;
    this.ivFingerPrint = ivFingerPrint;
    this.rlBack = rlBack;
    this.txtEight = txtEight;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtNine = txtNine;
    this.txtOne = txtOne;
    this.txtSeven = txtSeven;
    this.txtSix = txtSix;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
    this.txtZero = txtZero;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding for activity_lock, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityLockBinding>inflateInternal(inflater, R.layout.activity_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result has no parent.
    return ViewDataBinding.<ActivityLockBinding>inflateInternal(inflater, R.layout.activity_lock, null, false, component);
  }

  public static ActivityLockBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_lock, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type.
    return (ActivityLockBinding)bind(component, view, R.layout.activity_lock);
  }
}
