/*
 * Declares the camera player screen's binding: a final, non-null reference for each view the
 * layout names. These cover the video area, the playback, snapshot and PTZ button groups, their
 * overlays, the date picker used for recording search, and two included bindings for the toolbar
 * and the lock view. The constructor only stores what a subclass passes in. Every static inflate
 * and bind method goes through ViewDataBinding with R.layout.activity_qcam_player, which creates
 * the concrete binding.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;
import com.xm.ui.widget.ptzview.PtzView;

/**
 * Its constructor is protected, so instances come only from the inflate and bind methods or a
 * subclass.
 */
public abstract class ActivityQcamPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final Button btnClosePlayback;

  @NonNull
  public final Button btnClosePtz;

  @NonNull
  public final LinearLayout btnImgSnapshot;

  @NonNull
  public final LinearLayout btnPTZ;

  @NonNull
  public final LinearLayout btnPlayback;

  @NonNull
  public final Button btnSearchRec;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final LinearLayout imgCapBg;

  @NonNull
  public final FrameLayout imgCapOvlay;

  @NonNull
  public final ImageView playbackImg;

  @NonNull
  public final FrameLayout playbackOvlay;

  @NonNull
  public final TextView playbackTime;

  @NonNull
  public final TextView playbackTxt;

  @NonNull
  public final PtzView ptzCtrl;

  @NonNull
  public final FrameLayout ptzOvlay;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * This is a nested binding, not a view. Its own root is reached through it, and relativLock is
   * the container that holds it.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * This is the nested toolbar binding. Its views sit under its own root, not as fields here.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final GridLayout tvCtrls;

  @NonNull
  public final ImageView tvLandscape;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView txtTakeSnapshot;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final RelativeLayout wndLayout;

  /**
   * The parameters are in alphabetical order, not layout order. A subclass must pass each view in
   * exactly this position, or a field receives the wrong view.
   */
  protected ActivityQcamPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerRl, Button btnClosePlayback, Button btnClosePtz,
      LinearLayout btnImgSnapshot, LinearLayout btnPTZ, LinearLayout btnPlayback,
      Button btnSearchRec, DatePicker datePicker, LinearLayout imgCapBg, FrameLayout imgCapOvlay,
      ImageView playbackImg, FrameLayout playbackOvlay, TextView playbackTime,
      TextView playbackTxt, PtzView ptzCtrl, FrameLayout ptzOvlay, RelativeLayout relativLock,
      ActivityLockBinding rlLock, RelativeLayout rlMain, ToolbarBinding toolBar, GridLayout tvCtrls,
      ImageView tvLandscape, TextView tvRate, TextView txtTakeSnapshot,
      RelativeLayout videoContainer, RelativeLayout wndLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRl = bannerRl;
    this.btnClosePlayback = btnClosePlayback;
    this.btnClosePtz = btnClosePtz;
    this.btnImgSnapshot = btnImgSnapshot;
    this.btnPTZ = btnPTZ;
    this.btnPlayback = btnPlayback;
    this.btnSearchRec = btnSearchRec;
    this.datePicker = datePicker;
    this.imgCapBg = imgCapBg;
    this.imgCapOvlay = imgCapOvlay;
    this.playbackImg = playbackImg;
    this.playbackOvlay = playbackOvlay;
    this.playbackTime = playbackTime;
    this.playbackTxt = playbackTxt;
    this.ptzCtrl = ptzCtrl;
    this.ptzOvlay = ptzOvlay;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.rlMain = rlMain;
    this.toolBar = toolBar;
    this.tvCtrls = tvCtrls;
    this.tvLandscape = tvLandscape;
    this.tvRate = tvRate;
    this.txtTakeSnapshot = txtTakeSnapshot;
    this.videoContainer = videoContainer;
    this.wndLayout = wndLayout;
  }

  @NonNull
  public static ActivityQcamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot set to false, root still provides layout parameters, but the caller adds
    // the returned root view.
    return ViewDataBinding.<ActivityQcamPlayerBinding>inflateInternal(inflater, R.layout.activity_qcam_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQcamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQcamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so parent-dependent layout parameters on the root are not
    // applied.
    return ViewDataBinding.<ActivityQcamPlayerBinding>inflateInternal(inflater, R.layout.activity_qcam_player, null, false, component);
  }

  /**
   * This binds an existing view tree instead of inflating a new one, using the default component.
   */
  public static ActivityQcamPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQcamPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding class by layout id. The cast assumes the view came
    // from activity_qcam_player.
    return (ActivityQcamPlayerBinding)bind(component, view, R.layout.activity_qcam_player);
  }
}
