/*
 * Gives typed access to the 40 views and nested bindings of the activity_dvrsettings layout and
 * provides the static entry points that build a binding for it. The inflate and bind overloads
 * pass R.layout.activity_dvrsettings to ViewDataBinding helpers, which create the concrete
 * subclass. That subclass locates every view and hands them to the constructor, where each one
 * lands in a final field. The fields cover a ScrollView, row layouts, seven SwitchMaterial
 * toggles, text views, one editable text field and two nested bindings, toolBar and rlLock.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hb.econnect.R;

public abstract class ActivityDvrsettingsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Typed AppCompatEditText, the only field here whose type is meant for user text input.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edtLanguage;

  @NonNull
  public final android.widget.LinearLayout linearMain;

  @NonNull
  public final android.widget.LinearLayout llAboutUs;

  @NonNull
  public final android.widget.LinearLayout llEdtLanguage;

  @NonNull
  public final android.widget.LinearLayout llEdtServer;

  /**
   * Typed RelativeLayout, as are llEnableResolution, llEnableSlide, llEnablesBiometric,
   * llEnablesPIN, llEnablesUnifiedList and llShowDvr, while the other ll fields are LinearLayout;
   * code that casts these or sets their layout params must use the matching type.
   */
  @NonNull
  public final android.widget.RelativeLayout llEnableBgConnection;

  @NonNull
  public final android.widget.RelativeLayout llEnableResolution;

  @NonNull
  public final android.widget.RelativeLayout llEnableSlide;

  @NonNull
  public final android.widget.RelativeLayout llEnablesBiometric;

  @NonNull
  public final android.widget.RelativeLayout llEnablesPIN;

  @NonNull
  public final android.widget.RelativeLayout llEnablesUnifiedList;

  @NonNull
  public final android.widget.LinearLayout llFeedbackAndSuggestion;

  @NonNull
  public final android.widget.LinearLayout llNotifications;

  @NonNull
  public final android.widget.LinearLayout llReleaseNote;

  @NonNull
  public final android.widget.RelativeLayout llShowDvr;

  /**
   * relativeLock is a plain RelativeLayout view, while rlLock below is the nested
   * ActivityLockBinding of an included layout.
   */
  @NonNull
  public final android.widget.RelativeLayout relativeLock;

  @NonNull
  public final com.hb.econnect.databinding.ActivityLockBinding rlLock;

  @NonNull
  public final android.widget.ScrollView svSettings;

  /**
   * One of seven SwitchMaterial toggles; as CompoundButton subclasses they offer isChecked,
   * setChecked and setOnCheckedChangeListener.
   */
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchEnableBgConnection;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchEnableBiometric;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchEnablePIN;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchEnableResolution;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchEnableUnifiedList;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchShowDvr;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial switchShowSlide;

  /**
   * Typed ToolbarBinding, a different nested type from the ToolbarWebBinding toolBar of
   * ActivityDvrBinding, so code shared by both screens cannot treat the two fields as one type.
   */
  @NonNull
  public final com.hb.econnect.databinding.ToolbarBinding toolBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtAboutUs;

  /**
   * Plain TextView, the only text field here not typed AppCompatTextView.
   */
  @NonNull
  public final android.widget.TextView txtEdtServer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEnableBgConnection;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEnableBiometric;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEnableResolution;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEnableSlide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEnableUnifiedList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtFeedbackAndSuggestion;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtLanguage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNotifications;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtReleaseNote;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtSettings;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtShowDvr;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtenablePIN;

  /**
   * The 40 view arguments come sorted by field name in case-sensitive order, so txtenablePIN
   * follows txtShowDvr; since many share a type, swapping two of them would compile and quietly
   * mix up the views.
   */
  protected ActivityDvrsettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtLanguage, LinearLayout linearMain, LinearLayout llAboutUs,
      LinearLayout llEdtLanguage, LinearLayout llEdtServer, RelativeLayout llEnableBgConnection,
      RelativeLayout llEnableResolution, RelativeLayout llEnableSlide,
      RelativeLayout llEnablesBiometric, RelativeLayout llEnablesPIN,
      RelativeLayout llEnablesUnifiedList, LinearLayout llFeedbackAndSuggestion,
      LinearLayout llNotifications, LinearLayout llReleaseNote, RelativeLayout llShowDvr,
      RelativeLayout relativeLock, ActivityLockBinding rlLock, ScrollView svSettings,
      SwitchMaterial switchEnableBgConnection, SwitchMaterial switchEnableBiometric,
      SwitchMaterial switchEnablePIN, SwitchMaterial switchEnableResolution,
      SwitchMaterial switchEnableUnifiedList, SwitchMaterial switchShowDvr,
      SwitchMaterial switchShowSlide, ToolbarBinding toolBar, AppCompatTextView txtAboutUs,
      TextView txtEdtServer, AppCompatTextView txtEnableBgConnection,
      AppCompatTextView txtEnableBiometric, AppCompatTextView txtEnableResolution,
      AppCompatTextView txtEnableSlide, AppCompatTextView txtEnableUnifiedList,
      AppCompatTextView txtFeedbackAndSuggestion, AppCompatTextView txtLanguage,
      AppCompatTextView txtNotifications, AppCompatTextView txtReleaseNote,
      AppCompatTextView txtSettings, AppCompatTextView txtShowDvr, AppCompatTextView txtenablePIN) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtLanguage = edtLanguage;
    this.linearMain = linearMain;
    this.llAboutUs = llAboutUs;
    this.llEdtLanguage = llEdtLanguage;
    this.llEdtServer = llEdtServer;
    this.llEnableBgConnection = llEnableBgConnection;
    this.llEnableResolution = llEnableResolution;
    this.llEnableSlide = llEnableSlide;
    this.llEnablesBiometric = llEnablesBiometric;
    this.llEnablesPIN = llEnablesPIN;
    this.llEnablesUnifiedList = llEnablesUnifiedList;
    this.llFeedbackAndSuggestion = llFeedbackAndSuggestion;
    this.llNotifications = llNotifications;
    this.llReleaseNote = llReleaseNote;
    this.llShowDvr = llShowDvr;
    this.relativeLock = relativeLock;
    this.rlLock = rlLock;
    this.svSettings = svSettings;
    this.switchEnableBgConnection = switchEnableBgConnection;
    this.switchEnableBiometric = switchEnableBiometric;
    this.switchEnablePIN = switchEnablePIN;
    this.switchEnableResolution = switchEnableResolution;
    this.switchEnableUnifiedList = switchEnableUnifiedList;
    this.switchShowDvr = switchShowDvr;
    this.switchShowSlide = switchShowSlide;
    this.toolBar = toolBar;
    this.txtAboutUs = txtAboutUs;
    this.txtEdtServer = txtEdtServer;
    this.txtEnableBgConnection = txtEnableBgConnection;
    this.txtEnableBiometric = txtEnableBiometric;
    this.txtEnableResolution = txtEnableResolution;
    this.txtEnableSlide = txtEnableSlide;
    this.txtEnableUnifiedList = txtEnableUnifiedList;
    this.txtFeedbackAndSuggestion = txtFeedbackAndSuggestion;
    this.txtLanguage = txtLanguage;
    this.txtNotifications = txtNotifications;
    this.txtReleaseNote = txtReleaseNote;
    this.txtSettings = txtSettings;
    this.txtShowDvr = txtShowDvr;
    this.txtenablePIN = txtenablePIN;
  }

  @NonNull
  public static ActivityDvrsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null until
    // DataBindingUtil.setDefaultComponent sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDvrsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params even when attachToRoot is false; when it is true, the
    // inflated layout is also added to root.
    return ViewDataBinding.<ActivityDvrsettingsBinding>inflateInternal(inflater, R.layout.activity_dvrsettings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDvrsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDvrsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityDvrsettingsBinding>inflateInternal(inflater, R.layout.activity_dvrsettings, null, false, component);
  }

  public static ActivityDvrsettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDvrsettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of an activity_dvrsettings layout, so that the
    // library returns this binding type for the cast.
    return (ActivityDvrsettingsBinding)bind(component, view, R.layout.activity_dvrsettings);
  }
}
