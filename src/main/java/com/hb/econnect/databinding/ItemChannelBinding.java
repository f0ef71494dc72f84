/*
 * Holds typed references to the check icon, the row container and the channel number text of the
 * channel list item layout, built from AppCompat widgets. Static factories either inflate
 * R.layout.item_channel or bind a view already inflated from it, and both paths use
 * ViewDataBinding helpers that construct the concrete subclass. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so
 * behaviour is the same either way.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ItemChannelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageCheck;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final AppCompatTextView txtChannelNo;

  /**
   * The subclass passes the views in this parameter order. They are stored once and never
   * reassigned.
   */
  protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageCheck, LinearLayout llChannel, AppCompatTextView txtChannelNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCheck = imageCheck;
    this.llChannel = llChannel;
    this.txtChannelNo = txtChannelNo;
  }

  /**
   * attachToRoot true adds the inflated row to root, and a non-null root with false only provides
   * layout parameters.
   */
  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches the returned root, as an adapter does with a row.
   */
  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
  }

  /**
   * The cast succeeds only for a view inflated from item_channel.
   */
  public static ItemChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
  }
}
