/*
 * Gives typed access to the option menu icon, the container and the name text of the command list
 * item layout, and offers static factories that inflate that layout or bind an existing view of
 * it. Each factory routes to a ViewDataBinding helper that takes R.layout.inflat_command_item.
 * That helper creates the concrete subclass, whose constructor sets the three final fields. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class InflatCommandItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOptionMenu;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView txtName;

  /**
   * The views come from the tree the subclass has already mapped, so none of them is looked up
   * here.
   */
  protected InflatCommandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOptionMenu, RelativeLayout rlMain, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOptionMenu = imgOptionMenu;
    this.rlMain = rlMain;
    this.txtName = txtName;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static InflatCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InflatCommandItemBinding>inflateInternal(inflater, R.layout.inflat_command_item, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned root has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static InflatCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InflatCommandItemBinding>inflateInternal(inflater, R.layout.inflat_command_item, null, false, component);
  }

  /**
   * The cast is valid only when the view was inflated from inflat_command_item.
   */
  public static InflatCommandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InflatCommandItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InflatCommandItemBinding)bind(component, view, R.layout.inflat_command_item);
  }
}
