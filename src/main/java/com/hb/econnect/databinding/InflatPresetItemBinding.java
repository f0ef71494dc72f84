/*
 * Exposes the single name text of the preset list item layout and provides static factories that
 * inflate R.layout.inflat_preset_item or bind an existing view inflated from it. All paths reach a
 * ViewDataBinding helper that builds the concrete subclass, and that subclass sets txtName once.
 * The overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class InflatPresetItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtName;

  /**
   * txtName is resolved by the subclass from the inflated tree before this runs.
   */
  protected InflatPresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
  }

  /**
   * root may be null. A non-null root supplies layout parameters, and attachToRoot decides whether
   * the view is also added to it.
   */
  @NonNull
  public static InflatPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InflatPresetItemBinding>inflateInternal(inflater, R.layout.inflat_preset_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with null as the parent and attachToRoot false.
   */
  @NonNull
  public static InflatPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InflatPresetItemBinding>inflateInternal(inflater, R.layout.inflat_preset_item, null, false, component);
  }

  /**
   * The returned binding is cast, so the view must come from inflat_preset_item.
   */
  public static InflatPresetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InflatPresetItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (InflatPresetItemBinding)bind(component, view, R.layout.inflat_preset_item);
  }
}
