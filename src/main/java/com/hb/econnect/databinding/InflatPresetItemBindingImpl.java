/*
 * Builds the preset item binding: it finds the one id-bearing view, txtName, in the inflated tree
 * and passes it to the abstract parent. One flag records whether a binding pass is pending. With
 * no variables or observed fields, a pass only resets that flag, and setVariable ignores its
 * input.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class InflatPresetItemBindingImpl extends InflatPresetItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * txtName is mapped to slot 1, and slot 0 is the root, so mapBindings needs an array of 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.txtName, 1);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public InflatPresetItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private InflatPresetItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] is the view with R.id.txtName, cast to TextView for the parent.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to place the root at slot 0 before setRootTag stores
    // this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding pending so the first pass runs through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value, including the initial -1, counts as pending.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

}
