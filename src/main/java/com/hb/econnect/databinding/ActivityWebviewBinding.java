/*
 * Exposes typed references to the web-view layout's parts: the WebView itself, several
 * RelativeLayout containers, an image control and the nested lock binding. Instances come only
 * from the static factories. inflate builds the tree from R.layout.activity_webview, and bind
 * wraps a tree already inflated. Component-less overloads pass DataBindingUtil's default and
 * delegate to the variants that call ViewDataBinding's helpers. All fields are final and are
 * assigned once by the protected constructor.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAddDvr;

  @NonNull
  public final RelativeLayout relativLock;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * A binding object, not a View. The lock layout's views are reached through its fields.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final RelativeLayout rlWhite;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are positional, and four of them are RelativeLayout. Swapping their order without
   * updating the caller mixes up relativLock, rlBottom, rlProgressBar and rlWhite with no compile
   * error.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddDvr, RelativeLayout relativLock, RelativeLayout rlBottom,
      ActivityLockBinding rlLock, RelativeLayout rlProgressBar, RelativeLayout rlWhite,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddDvr = imgAddDvr;
    this.relativLock = relativLock;
    this.rlBottom = rlBottom;
    this.rlLock = rlLock;
    this.rlProgressBar = rlProgressBar;
    this.rlWhite = rlWhite;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted. attachToParent decides whether the root is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // One of three calls that name R.layout.activity_webview, together with the other
    // inflateInternal and bind.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back detached and its XML layout params are left
    // unresolved.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper finds the binding for view under this layout id, and the cast expects view
    // to be the root of activity_webview.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
