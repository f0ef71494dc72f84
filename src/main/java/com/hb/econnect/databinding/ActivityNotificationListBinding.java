/*
 * Typed handle over the activity_notification_list layout: a RecyclerView, a SwipeRefreshLayout, a
 * TextView, a RelativeLayout, and the included toolbar and activity_lock layouts. Each public
 * final field is set once by the protected constructor. The static factories either inflate the
 * layout or bind a root that is already inflated, and all of them end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notification_list.
 */
package com.hb.econnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hb.econnect.R;

public abstract class ActivityNotificationListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Binding of the included activity_lock layout, separate from the relativLock view.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Included toolbar, reached through its own ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * The views arrive in field order. The local field count tells the base class how many
   * observable fields the subclass tracks.
   */
  protected ActivityNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView, RecyclerView recyclerView,
      RelativeLayout relativLock, ActivityLockBinding rlLock, SwipeRefreshLayout swipeRefreshLayout,
      ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to its window or
    // container.
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a root view already inflated from activity_notification_list.
    return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }
}
