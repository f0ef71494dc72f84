/*
 * Gives typed access to the views of the activity_qcam_settings layout (a scroll view with two
 * switch rows and their labels) and to its included toolbar and lock layouts as nested bindings.
 * The concrete subclass passes each mapped view to the protected constructor, which stores it in a
 * final field. Instances come from either the static inflate methods, which create the view tree,
 * or bind, which wraps an existing tree; the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hb.econnect.R;

public abstract class ActivityQcamSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llFlipImageHorizontally;

  @NonNull
  public final RelativeLayout llFlipImageVertically;

  /**
   * RelativeLayout that hosts the included activity_lock layout; the lock layout's contents are
   * reached through rlLock.
   */
  @NonNull
  public final RelativeLayout relativeLock;

  /**
   * Nested binding for the included lock layout, rebound together with this binding by the
   * concrete subclass.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final ScrollView svQCamSettings;

  @NonNull
  public final SwitchMaterial switchFlipImageHorizontally;

  @NonNull
  public final SwitchMaterial switchFlipImageVertically;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final AppCompatTextView txtFlipImageHorizontally;

  @NonNull
  public final AppCompatTextView txtFlipImageVertically;

  @NonNull
  public final AppCompatTextView txtSettings;

  /**
   * Parameters are in ASCII order of the field names, so the subclass must pass them positionally
   * in this order. _localFieldCount is 2, one slot for rlLock and one for toolBar.
   */
  protected ActivityQcamSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llFlipImageHorizontally, RelativeLayout llFlipImageVertically,
      RelativeLayout relativeLock, ActivityLockBinding rlLock, ScrollView svQCamSettings,
      SwitchMaterial switchFlipImageHorizontally, SwitchMaterial switchFlipImageVertically,
      ToolbarBinding toolBar, AppCompatTextView txtFlipImageHorizontally,
      AppCompatTextView txtFlipImageVertically, AppCompatTextView txtSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFlipImageHorizontally = llFlipImageHorizontally;
    this.llFlipImageVertically = llFlipImageVertically;
    this.relativeLock = relativeLock;
    this.rlLock = rlLock;
    this.svQCamSettings = svQCamSettings;
    this.switchFlipImageHorizontally = switchFlipImageHorizontally;
    this.switchFlipImageVertically = switchFlipImageVertically;
    this.toolBar = toolBar;
    this.txtFlipImageHorizontally = txtFlipImageHorizontally;
    this.txtFlipImageVertically = txtFlipImageVertically;
    this.txtSettings = txtSettings;
  }

  @NonNull
  public static ActivityQcamSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null, the layout's root parameters are resolved against it, and the tree is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityQcamSettingsBinding>inflateInternal(inflater, R.layout.activity_qcam_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQcamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached, and the caller must place
    // it.
    return ViewDataBinding.<ActivityQcamSettingsBinding>inflateInternal(inflater, R.layout.activity_qcam_settings, null, false, component);
  }

  public static ActivityQcamSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQcamSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds over a view already inflated from activity_qcam_settings; the cast relies on that
    // layout id resolving to a subclass of this type.
    return (ActivityQcamSettingsBinding)bind(component, view, R.layout.activity_qcam_settings);
  }
}
