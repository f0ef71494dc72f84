/*
 * Builds the command item binding: it maps the three id-bearing views from the inflated tree and
 * passes them to the abstract parent. It then tracks whether a binding pass is pending through one
 * flag. There are no variables or observed fields, so executeBindings only clears that flag, and
 * onFieldChange never reports a change.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class InflatCommandItemBindingImpl extends InflatCommandItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers index the array from mapBindings, with the root at slot 0; imgOptionMenu at slot
   * 3 becomes bindings[3], cast to ImageView below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlMain, 1);
    sViewsWithIds.put(R.id.txtName, 2);
    sViewsWithIds.put(R.id.imgOptionMenu, 3);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public InflatCommandItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 4 covers the root plus slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private InflatCommandItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order matches the parent's parameters: imgOptionMenu from slot 3, rlMain from 1 and txtName
    // from 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the layout tag used to find the root, then setRootTag records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 marks the single pending state, and requestRebind asks the base class to schedule a
        // pass that calls executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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

  /**
   * Returns true for every id and keeps no value, since the layout has no variables.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

}
