/*
 * Builds the alarm status item binding: it walks the inflated tree once to find the five views
 * that carry ids, hands them to the abstract parent, and keeps one dirty flag. The layout declares
 * no variables or observed fields, so a binding pass only clears that flag and setVariable changes
 * nothing. The constructor marks the binding dirty and asks for a rebind, and executeBindings then
 * sets the flag back to zero.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class InflatAlarmStatusItemBindingImpl extends InflatAlarmStatusItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns, with slot 0 kept for the
   * root; for example R.id.progressBar goes to slot 5, so bindings[5] is cast to ProgressBar
   * below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlMain, 1);
    sViewsWithIds.put(R.id.txtName, 2);
    sViewsWithIds.put(R.id.rlTrigger, 3);
    sViewsWithIds.put(R.id.txtTrigger, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts nonzero so a binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public InflatAlarmStatusItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size, the root plus five mapped ids, so it must stay larger than the highest
    // slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private InflatAlarmStatusItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: progressBar is slot 5, rlMain
    // 1, rlTrigger 3, txtName 2 and txtTrigger 4, and a mismatch would fail the casts.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[5]
        , (RelativeLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that let mapBindings place the root at slot 0; setRootTag then records this
    // binding on the root so it can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps flag writes and reads consistent across threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True after construction or invalidateAll, and false once executeBindings has run.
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
