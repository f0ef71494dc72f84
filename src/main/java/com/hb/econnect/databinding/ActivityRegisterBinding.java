/*
 * Gives screen code typed access to the registration layout's views: its text inputs, radio
 * choices, scroll container and submit control, plus the nested toolbar and lock bindings.
 * Instances come only from the static factories. inflate builds the tree from
 * R.layout.activity_register, and bind wraps a tree already inflated. Overloads without a
 * component pass DataBindingUtil's default one and delegate to the variants that call
 * ViewDataBinding's helpers. Every reference is final and is assigned once by the protected
 * constructor, which a concrete subclass calls after locating the views.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hb.econnect.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * Typed as a plain TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatEditText edtConfirmEmail;

  /**
   * The two password inputs are Material TextInputEditText, while the other four text inputs are
   * AppCompatEditText. Code that reads them must use the matching type.
   */
  @NonNull
  public final TextInputEditText edtConfirmPassword;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtInstallerDomain;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final LinearLayout linearMain;

  /**
   * The two buttons and their group are separate fields, so the selection can be read from
   * radioGroup or from each button's checked state.
   */
  @NonNull
  public final RadioButton radioGlobal;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioInstaller;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * A nested binding, not a View. The lock layout's views are reached through its own fields.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Arguments are positional, and four parameters share the AppCompatEditText type. Reordering
   * them without updating the subclass call swaps fields silently, with no compile error.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, AppCompatEditText edtConfirmEmail, TextInputEditText edtConfirmPassword,
      AppCompatEditText edtEmail, AppCompatEditText edtInstallerDomain,
      TextInputEditText edtPassword, AppCompatEditText edtUserName, LinearLayout linearMain,
      RadioButton radioGlobal, RadioGroup radioGroup, RadioButton radioInstaller,
      RelativeLayout relativLock, ActivityLockBinding rlLock, ScrollView svContent,
      TextInputLayout tilConfirmPassword, TextInputLayout tilPassword, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtConfirmEmail = edtConfirmEmail;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmail = edtEmail;
    this.edtInstallerDomain = edtInstallerDomain;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.linearMain = linearMain;
    this.radioGlobal = radioGlobal;
    this.radioGroup = radioGroup;
    this.radioInstaller = radioInstaller;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.svContent = svContent;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted. attachToParent decides whether the new root is also added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Together with the other inflateInternal call and the bind call, this is one of three places
    // that name R.layout.activity_register.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and its XML layout params
    // are not resolved against a container.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper looks up the binding for view under this layout id, and the cast assumes
    // view is the root of activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
