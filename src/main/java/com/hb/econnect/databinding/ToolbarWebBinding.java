/*
 * Holds typed references to the logo, menu and DVR menu icons and to the playback and title texts
 * of the web toolbar layout. Static factories inflate R.layout.toolbar_web or bind a view already
 * inflated from it, all through ViewDataBinding helpers that build a concrete subclass. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ToolbarWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDVRMenu;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView txtPLayback;

  @NonNull
  public final TextView txtTitle;

  /**
   * A subclass must pass the five views in this parameter order, and each is assigned once to its
   * final field.
   */
  protected ToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDVRMenu, ImageView imgLogo, ImageView imgMenu, TextView txtPLayback,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDVRMenu = imgDVRMenu;
    this.imgLogo = imgLogo;
    this.imgMenu = imgMenu;
    this.txtPLayback = txtPLayback;
    this.txtTitle = txtTitle;
  }

  /**
   * With attachToRoot true the toolbar is added to root. Otherwise root, if non-null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarWebBinding>inflateInternal(inflater, R.layout.toolbar_web, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false.
   */
  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarWebBinding>inflateInternal(inflater, R.layout.toolbar_web, null, false, component);
  }

  /**
   * The cast is valid only when the view came from the toolbar_web layout.
   */
  public static ToolbarWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarWebBinding)bind(component, view, R.layout.toolbar_web);
  }
}
