/*
 * Holds typed references to the views of the alarm status list item layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding helper keyed by R.layout.inflat_alarm_status_item, and that
 * helper builds the concrete subclass, which fills these fields once. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class InflatAlarmStatusItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final FrameLayout rlTrigger;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTrigger;

  /**
   * The five views arrive already resolved from the inflated tree, and _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected InflatAlarmStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RelativeLayout rlMain, FrameLayout rlTrigger, TextView txtName,
      TextView txtTrigger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rlMain = rlMain;
    this.rlTrigger = rlTrigger;
    this.txtName = txtName;
    this.txtTrigger = txtTrigger;
  }

  /**
   * A non-null root lets the inflater derive layout parameters from it, and attachToRoot true also
   * adds the new view to root, as LayoutInflater does.
   */
  @NonNull
  public static InflatAlarmStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatAlarmStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InflatAlarmStatusItemBinding>inflateInternal(inflater, R.layout.inflat_alarm_status_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static InflatAlarmStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatAlarmStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InflatAlarmStatusItemBinding>inflateInternal(inflater, R.layout.inflat_alarm_status_item, null, false, component);
  }

  /**
   * The cast holds only for a view inflated from inflat_alarm_status_item.
   */
  public static InflatAlarmStatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InflatAlarmStatusItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InflatAlarmStatusItemBinding)bind(component, view, R.layout.inflat_alarm_status_item);
  }
}
