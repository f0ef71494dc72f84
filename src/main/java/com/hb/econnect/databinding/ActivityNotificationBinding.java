/*
 * Typed handle over the activity_notification layout: rows of text labels, two Switch widgets and
 * a scroll view, plus the included toolbar and activity_lock layouts. Each public final field
 * holds one view or included binding, set once by the protected constructor from the subclass's
 * slot lookup. The static factories either inflate the layout or bind a root that is already
 * inflated. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_notification, and the non-deprecated ones fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  /**
   * The field name matches its view id Notificationtone, capital letter included, so renaming that
   * id renames this field.
   */
  @NonNull
  public final LinearLayout Notificationtone;

  /**
   * The two Switch fields are the only toggles in this layout; callers read and set their checked
   * state, since this binding writes no values to them.
   */
  @NonNull
  public final Switch imgCriticalAlerts;

  @NonNull
  public final Switch imgPopUpSelect;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RelativeLayout llCriticalAlerts;

  @NonNull
  public final LinearLayout llVibrate;

  @NonNull
  public final RelativeLayout llpopupNotification;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Binding of the included activity_lock layout; its inner views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ScrollView svNotificationsSettings;

  /**
   * Included toolbar layout, exposed as its own ToolbarBinding rather than as a view.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtCriticalAlerts;

  @NonNull
  public final AppCompatTextView txtNotAvailable;

  @NonNull
  public final AppCompatTextView txtNotification;

  @NonNull
  public final AppCompatTextView txtNotificationtone;

  @NonNull
  public final AppCompatTextView txtRingtoneName;

  @NonNull
  public final AppCompatTextView txtVibrate;

  @NonNull
  public final AppCompatTextView txtdefaultvibrate;

  @NonNull
  public final AppCompatTextView txtpopupNotification;

  /**
   * Takes the views in field order, not slot order. The subclass passes each view from its own
   * slot in the mapped array, together with the count of observed included bindings.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout Notificationtone, Switch imgCriticalAlerts, Switch imgPopUpSelect,
      LinearLayout linearMain, RelativeLayout llCriticalAlerts, LinearLayout llVibrate,
      RelativeLayout llpopupNotification, RelativeLayout relativLock, ActivityLockBinding rlLock,
      ScrollView svNotificationsSettings, ToolbarBinding toolBar, AppCompatTextView txtCriticalAlerts,
      AppCompatTextView txtNotAvailable, AppCompatTextView txtNotification,
      AppCompatTextView txtNotificationtone, AppCompatTextView txtRingtoneName,
      AppCompatTextView txtVibrate, AppCompatTextView txtdefaultvibrate,
      AppCompatTextView txtpopupNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Notificationtone = Notificationtone;
    this.imgCriticalAlerts = imgCriticalAlerts;
    this.imgPopUpSelect = imgPopUpSelect;
    this.linearMain = linearMain;
    this.llCriticalAlerts = llCriticalAlerts;
    this.llVibrate = llVibrate;
    this.llpopupNotification = llpopupNotification;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.svNotificationsSettings = svNotificationsSettings;
    this.toolBar = toolBar;
    this.txtCriticalAlerts = txtCriticalAlerts;
    this.txtNotAvailable = txtNotAvailable;
    this.txtNotification = txtNotification;
    this.txtNotificationtone = txtNotificationtone;
    this.txtRingtoneName = txtRingtoneName;
    this.txtVibrate = txtVibrate;
    this.txtdefaultvibrate = txtdefaultvibrate;
    this.txtpopupNotification = txtpopupNotification;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a root view that was already inflated from
    // activity_notification.
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
