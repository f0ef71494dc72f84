/*
 * Abstract base for the data binding of activity_add_command. It holds a final field for each view
 * the layout gives an id and a nested binding for each included layout. The static inflate methods
 * inflate the layout through ViewDataBinding, which builds the concrete
 * ActivityAddCommandBindingImpl; bind attaches to a view already inflated from that layout. The
 * subclass passes every view to the protected constructor, which only stores them.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

/**
 * Binding for activity_add_command: the five fields, the microphone icon and the save button, with
 * the toolbar and lock layouts as nested bindings.
 */
public abstract class ActivityAddCommandBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtAccount;

  @NonNull
  public final AppCompatEditText edtActionName;

  @NonNull
  public final AppCompatEditText edtCommand;

  @NonNull
  public final AppCompatEditText edtItem;

  @NonNull
  public final AppCompatEditText edtVoiceCommand;

  @NonNull
  public final ImageView imgVoice;

  /**
   * The layout that hosts the included lock screen, whose own binding is rlLock.
   */
  @NonNull
  public final RelativeLayout relativLock;

  /**
   * A binding, not a view: use rlLock.getRoot() or its fields to reach the lock layout's views.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtBtnSave;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; here these are the
   * two nested bindings.
   */
  protected ActivityAddCommandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtAccount, AppCompatEditText edtActionName, AppCompatEditText edtCommand,
      AppCompatEditText edtItem, AppCompatEditText edtVoiceCommand, ImageView imgVoice,
      RelativeLayout relativLock, ActivityLockBinding rlLock, ToolbarBinding toolBar,
      AppCompatTextView txtBtnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtAccount = edtAccount;
    this.edtActionName = edtActionName;
    this.edtCommand = edtCommand;
    this.edtItem = edtItem;
    this.edtVoiceCommand = edtVoiceCommand;
    this.imgVoice = imgVoice;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
    this.txtBtnSave = txtBtnSave;
  }

  @NonNull
  public static ActivityAddCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCommandBinding>inflateInternal(inflater, R.layout.activity_add_command, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout parameters are not resolved against one, and the result is
   * never attached.
   */
  @NonNull
  public static ActivityAddCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCommandBinding>inflateInternal(inflater, R.layout.activity_add_command, null, false, component);
  }

  public static ActivityAddCommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCommandBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_add_command layout, since the layout id selects the
    // binding class.
    return (ActivityAddCommandBinding)bind(component, view, R.layout.activity_add_command);
  }
}
