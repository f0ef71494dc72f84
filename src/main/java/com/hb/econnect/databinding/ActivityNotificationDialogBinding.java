/*
 * Typed handle over the activity_notification_dialog layout, a plain view tree of nine views: two
 * LinearLayout rows, a RelativeLayout and six TextViews, with no included layouts. Each public
 * final field holds one of those views, set once by the protected constructor. The static
 * factories either inflate the layout or bind an existing root. All factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notification_dialog, and the
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent().
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alertLlButtons;

  @NonNull
  public final LinearLayout llActionButtons;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView txtActionOK;

  @NonNull
  public final TextView txtLive;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtOK;

  @NonNull
  public final TextView txtPlayback;

  @NonNull
  public final TextView txtTitle;

  /**
   * The views arrive in field order, not slot order; the subclass picks each one from its mapped
   * array.
   */
  protected ActivityNotificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout alertLlButtons, LinearLayout llActionButtons,
      RelativeLayout rlMain, TextView txtActionOK, TextView txtLive, TextView txtMessage,
      TextView txtOK, TextView txtPlayback, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLlButtons = alertLlButtons;
    this.llActionButtons = llActionButtons;
    this.rlMain = rlMain;
    this.txtActionOK = txtActionOK;
    this.txtLive = txtLive;
    this.txtMessage = txtMessage;
    this.txtOK = txtOK;
    this.txtPlayback = txtPlayback;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never set one pass whatever
    // DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationDialogBinding>inflateInternal(inflater, R.layout.activity_notification_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is returned unattached.
    return ViewDataBinding.<ActivityNotificationDialogBinding>inflateInternal(inflater, R.layout.activity_notification_dialog, null, false, component);
  }

  @NonNull
  public static ActivityNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds or returns the binding for a root view already inflated from this layout.
    return (ActivityNotificationDialogBinding)bind(component, view, R.layout.activity_notification_dialog);
  }
}
