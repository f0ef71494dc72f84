/*
 * Builds the toolbar binding: it walks the inflated tree once to collect the four id-bearing views
 * and passes them to the abstract parent. It keeps the androidx Toolbar root and tracks one dirty
 * flag. No variables or observed fields exist, so a binding pass only clears the flag.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ToolbarBindingImpl extends ToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots for the mapped array, with the root at 0; imgLogo is 1, txtTitle 2, imgMenu 3 and
   * imgDVRMenu 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgLogo, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
    sViewsWithIds.put(R.id.imgMenu, 3);
    sViewsWithIds.put(R.id.imgDVRMenu, 4);
  }

  // views
  @NonNull
  private final Toolbar mboundView0;

  private long mDirtyFlags = -1L;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 is the root plus four mapped slots, and must stay above the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameters: imgDVRMenu from slot 4, imgLogo from 1, imgMenu
    // from 3 and txtTitle from 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    // The root must be an androidx Toolbar, or this cast fails.
    this.mboundView0 = (Toolbar) bindings[0];
    // Clears the layout tag that identified the root at slot 0, then setRootTag records this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      // True from construction until executeBindings resets the flag to 0.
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
   * Returns true for any id and stores nothing, since the toolbar layout has no variables.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

}
