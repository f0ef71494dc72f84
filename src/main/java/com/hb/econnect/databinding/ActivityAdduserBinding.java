/*
 * Declares typed handles for the add-user form: its radio groups for choosing the kind of user,
 * the domain, username and password inputs, the save control, and the nested toolbar and lock
 * bindings. A subclass fills these fields through the protected constructor. The static inflate
 * and bind methods produce instances for the activity_adduser layout, and the overloads without a
 * component use DataBindingUtil's default.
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

public abstract class ActivityAdduserBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AppCompatEditText edtInstallerDomain;

  /**
   * The password input is a TextInputEditText, and tilPassword is the TextInputLayout that wraps
   * it.
   */
  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout llRadioButtons;

  @NonNull
  public final RadioButton radioClient;

  @NonNull
  public final RadioButton radioCollaborator;

  /**
   * Two radio groups: radioGroup holds radioUser and radioInstaller, and radioGroup2 holds
   * radioCollaborator and radioClient.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton radioInstaller;

  @NonNull
  public final RadioButton radioUser;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * A binding for the nested lock layout, whose views sit inside relativLock.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * A binding for the nested toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * The subclass passes the local field count first, then each view in this parameter order; every
   * field is assigned once.
   */
  protected ActivityAdduserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, AppCompatEditText edtInstallerDomain, TextInputEditText edtPassword,
      AppCompatEditText edtUserName, LinearLayout linearMain, LinearLayout llRadioButtons,
      RadioButton radioClient, RadioButton radioCollaborator, RadioGroup radioGroup,
      RadioGroup radioGroup2, RadioButton radioInstaller, RadioButton radioUser,
      RelativeLayout relativLock, ActivityLockBinding rlLock, ScrollView svContent,
      TextInputLayout tilPassword, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edtInstallerDomain = edtInstallerDomain;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.linearMain = linearMain;
    this.llRadioButtons = llRadioButtons;
    this.radioClient = radioClient;
    this.radioCollaborator = radioCollaborator;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.radioInstaller = radioInstaller;
    this.radioUser = radioUser;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.svContent = svContent;
    this.tilPassword = tilPassword;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root right away.
    return ViewDataBinding.<ActivityAdduserBinding>inflateInternal(inflater, R.layout.activity_adduser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdduserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to place the returned view.
    return ViewDataBinding.<ActivityAdduserBinding>inflateInternal(inflater, R.layout.activity_adduser, null, false, component);
  }

  public static ActivityAdduserBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdduserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for the activity_adduser layout.
    return (ActivityAdduserBinding)bind(component, view, R.layout.activity_adduser);
  }
}
