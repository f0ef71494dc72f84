/*
 * Gives typed access to the views of the activity_edit_qcam layout: the btnSave text view, one
 * editable name field, two container layouts, and the nested toolbar and activity_lock bindings.
 * The static inflate and bind overloads pass R.layout.activity_edit_qcam to ViewDataBinding
 * helpers. Those helpers build the concrete subclass and hand its located views to the
 * constructor, which fixes them in final fields.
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

public abstract class ActivityEditQcamBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edtQCamName;

  @NonNull
  public final android.widget.LinearLayout linearMain;

  @NonNull
  public final android.widget.RelativeLayout relativLock;

  /**
   * rlLock holds the nested ActivityLockBinding of an included layout, while relativLock above is
   * a plain view.
   */
  @NonNull
  public final com.hb.econnect.databinding.ActivityLockBinding rlLock;

  @NonNull
  public final com.hb.econnect.databinding.ToolbarBinding toolBar;

  /**
   * The arguments come sorted by field name, and _localFieldCount is passed on to ViewDataBinding
   * to size its table of observed fields.
   */
  protected ActivityEditQcamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSave, AppCompatEditText edtQCamName, LinearLayout linearMain,
      RelativeLayout relativLock, ActivityLockBinding rlLock, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edtQCamName = edtQCamName;
    this.linearMain = linearMain;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityEditQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditQcamBinding>inflateInternal(inflater, R.layout.activity_edit_qcam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditQcamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditQcamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityEditQcamBinding>inflateInternal(inflater, R.layout.activity_edit_qcam, null, false, component);
  }

  public static ActivityEditQcamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditQcamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_edit_qcam layout for the cast to hold.
    return (ActivityEditQcamBinding)bind(component, view, R.layout.activity_edit_qcam);
  }
}
