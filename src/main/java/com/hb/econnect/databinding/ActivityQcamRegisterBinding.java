/*
 * Gives typed access to the views of the activity_qcam_register layout, and to its included
 * toolbar and lock layouts as nested bindings. A concrete subclass walks the inflated view tree
 * once and passes each view it finds to the protected constructor, which stores it in a final
 * field. Callers get an instance in one of two ways: they inflate the layout through one of the
 * static inflate methods, or they wrap an already inflated view with bind. The overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public abstract class ActivityQcamRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText edtConfirmQCamPassword;

  @NonNull
  public final TextInputEditText edtQCamPassword;

  @NonNull
  public final TextInputEditText edtQLoginPassword;

  @NonNull
  public final AppCompatEditText edtQLoginUsername;

  @NonNull
  public final AppCompatEditText edtQcamUsername;

  @NonNull
  public final TextInputLayout lConfirmQCamPassword;

  @NonNull
  public final TextInputLayout lQCamPassword;

  @NonNull
  public final TextInputLayout lQLoginPassword;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDeleteStep1;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginLogout;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final AppCompatTextView loggedUserName;

  @NonNull
  public final AppCompatTextView loggedUserPswd;

  @NonNull
  public final FrameLayout privacyContainer;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final RadioButton radioCreateNew;

  @NonNull
  public final RadioButton radioDelete;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton radioLogin;

  /**
   * RelativeLayout that hosts the included activity_lock layout (binding slot 1 in the concrete
   * subclass); the lock layout's own views are reached through rlLock, not through fields here.
   */
  @NonNull
  public final RelativeLayout relativLock;

  /**
   * A nested binding rather than a view: it wraps the included activity_lock layout, and the
   * concrete subclass invalidates and executes it together with this binding.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ScrollView svCreate;

  /**
   * Nested binding for the toolbar layout, which the root view includes directly; like rlLock it
   * is rebound as part of this binding's pass.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtBtnAcceptPrivacy;

  @NonNull
  public final AppCompatTextView txtBtnDeclinePrivacy;

  @NonNull
  public final AppCompatTextView txtBtnQDelete1;

  @NonNull
  public final AppCompatTextView txtBtnQLogin;

  @NonNull
  public final AppCompatTextView txtBtnQLogout;

  @NonNull
  public final AppCompatTextView txtBtnQRegister;

  @NonNull
  public final AppCompatTextView txtDeleteDesc1;

  /**
   * Parameters follow the ASCII order of the field names, not the order of the views in the
   * layout, so a subclass must pass them positionally in exactly this sequence. For example,
   * edtQCamPassword comes before edtQcamUsername because 'Q' sorts before 'c'. _localFieldCount is
   * the number of observable slots the base class tracks; the subclass passes 2, one for rlLock
   * and one for toolBar.
   */
  protected ActivityQcamRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText edtConfirmQCamPassword, TextInputEditText edtQCamPassword,
      TextInputEditText edtQLoginPassword, AppCompatEditText edtQLoginUsername,
      AppCompatEditText edtQcamUsername, TextInputLayout lConfirmQCamPassword,
      TextInputLayout lQCamPassword, TextInputLayout lQLoginPassword, LinearLayout llDelete,
      LinearLayout llDeleteStep1, LinearLayout llLogin, LinearLayout llLoginLogout,
      LinearLayout llLogout, AppCompatTextView loggedUserName, AppCompatTextView loggedUserPswd,
      FrameLayout privacyContainer, TextView privacyText, TextView privacyTitle,
      RadioButton radioCreateNew, RadioButton radioDelete, RadioGroup radioGroup,
      RadioGroup radioGroup2, RadioButton radioLogin, RelativeLayout relativLock,
      ActivityLockBinding rlLock, ScrollView svCreate, ToolbarBinding toolBar,
      AppCompatTextView txtBtnAcceptPrivacy, AppCompatTextView txtBtnDeclinePrivacy,
      AppCompatTextView txtBtnQDelete1, AppCompatTextView txtBtnQLogin,
      AppCompatTextView txtBtnQLogout, AppCompatTextView txtBtnQRegister,
      AppCompatTextView txtDeleteDesc1) {
    // The base class must receive the root and the local field count before any field is assigned,
    // because the rest of the binding machinery works from that state.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtConfirmQCamPassword = edtConfirmQCamPassword;
    this.edtQCamPassword = edtQCamPassword;
    this.edtQLoginPassword = edtQLoginPassword;
    this.edtQLoginUsername = edtQLoginUsername;
    this.edtQcamUsername = edtQcamUsername;
    this.lConfirmQCamPassword = lConfirmQCamPassword;
    this.lQCamPassword = lQCamPassword;
    this.lQLoginPassword = lQLoginPassword;
    this.llDelete = llDelete;
    this.llDeleteStep1 = llDeleteStep1;
    this.llLogin = llLogin;
    this.llLoginLogout = llLoginLogout;
    this.llLogout = llLogout;
    this.loggedUserName = loggedUserName;
    this.loggedUserPswd = loggedUserPswd;
    this.privacyContainer = privacyContainer;
    this.privacyText = privacyText;
    this.privacyTitle = privacyTitle;
    this.radioCreateNew = radioCreateNew;
    this.radioDelete = radioDelete;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.radioLogin = radioLogin;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.svCreate = svCreate;
    this.toolBar = toolBar;
    this.txtBtnAcceptPrivacy = txtBtnAcceptPrivacy;
    this.txtBtnDeclinePrivacy = txtBtnDeclinePrivacy;
    this.txtBtnQDelete1 = txtBtnQDelete1;
    this.txtBtnQLogin = txtBtnQLogin;
    this.txtBtnQLogout = txtBtnQLogout;
    this.txtBtnQRegister = txtBtnQRegister;
    this.txtDeleteDesc1 = txtDeleteDesc1;
  }

  /**
   * Most common entry point: it uses the default binding component and defers to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityQcamRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_qcam_register and returns the binding for its
    // root. If root is non-null, the layout's root parameters are resolved against it, and the
    // tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityQcamRegisterBinding>inflateInternal(inflater, R.layout.activity_qcam_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQcamRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree stays detached, and its root
    // layout parameters are not resolved against any parent; the caller places the view itself,
    // for example with setContentView.
    return ViewDataBinding.<ActivityQcamRegisterBinding>inflateInternal(inflater, R.layout.activity_qcam_register, null, false, component);
  }

  /**
   * Use when the view was already inflated from activity_qcam_register; the binding is then built
   * over the existing tree, and no new views are created.
   */
  public static ActivityQcamRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQcamRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast depends on the layout id resolving to a
    // subclass of this type.
    return (ActivityQcamRegisterBinding)bind(component, view, R.layout.activity_qcam_register);
  }
}
