/*
 * Abstract data binding for activity_command_list. It exposes the list's RecyclerView, its
 * empty-state text, the lock container, and the toolbar and lock nested bindings. The inflate and
 * bind methods hand off to ViewDataBinding, which creates ActivityCommandListBindingImpl for this
 * layout; the protected constructor only stores the views the subclass maps.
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

import com.hb.econnect.R;

/**
 * Binding for activity_command_list. Lock and toolbar are nested bindings from included layouts;
 * emptyView and rvCommand are plain views.
 */
public abstract class ActivityCommandListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RelativeLayout relativLock;

  /**
   * Nested binding of the included lock layout, placed inside relativLock.
   */
  @NonNull
  public final ActivityLockBinding rlLock;

  @NonNull
  public final RecyclerView rvCommand;

  /**
   * Nested binding of the included toolbar layout; reach its views through its own fields or
   * getRoot().
   */
  @NonNull
  public final ToolbarBinding toolBar;

  protected ActivityCommandListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RelativeLayout relativLock, ActivityLockBinding rlLock,
      RecyclerView rvCommand, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.relativLock = relativLock;
    this.rlLock = rlLock;
    this.rvCommand = rvCommand;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityCommandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root, so root should be the intended
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommandListBinding>inflateInternal(inflater, R.layout.activity_command_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityCommandListBinding>inflateInternal(inflater, R.layout.activity_command_list, null, false, component);
  }

  public static ActivityCommandListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommandListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_command_list; the layout id tells ViewDataBinding
    // which binding to create.
    return (ActivityCommandListBinding)bind(component, view, R.layout.activity_command_list);
  }
}
