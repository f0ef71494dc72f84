/*
 * Binds the activity_welcome layout, which nests two included layouts: toolbar at the root and
 * activity_lock inside the relativeLock container. mapBindings fills a 12-slot array using the
 * include table and the ID table, and the constructor casts those slots into the base class's
 * public fields. Each nested binding is registered as a child and tracked as an observed field:
 * rlLock is field 0 and toolBar is field 1. Each field has its own bit in mDirtyFlags, with 0x4
 * for a full refresh. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * reach both children, always handling toolBar before rlLock.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: 0 is the root, 1 the lock container, 2 the toolbar binding, 3 the
        // lock binding, and 4 to 11 the views found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 0, the root itself, contains the toolbar layout, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        // Slot 1 contains activity_lock, and its binding goes to slot 3; the constructor's casts
        // depend on these numbers.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.tabs, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.pager, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.llCropperLayout, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.cropImageView, 7);
        sViewsWithIds.put(com.hb.econnect.R.id.llCropperButtons, 8);
        sViewsWithIds.put(com.hb.econnect.R.id.btnCancelCropp, 9);
        sViewsWithIds.put(com.hb.econnect.R.id.btnSaveCropp, 10);
        sViewsWithIds.put(com.hb.econnect.R.id.rlBlockUI, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed. Field 0 is rlLock and field 1 is toolBar, which is why
        // onFieldChange switches on 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags left by mapBindings on the root and the lock container. The other views
        // were found by ID and are left alone.
        this.relativeLock.setTag(null);
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first bit above the two field flags, 0x1 and 0x2, and stands for a
                // full refresh.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        // Each child is asked in turn, so a change pending only in rlLock is still reported.
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both children, so any LiveData they observe follows the same
        // lifecycle.
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Tracing a toolbar change: onFieldChange(1, toolBar, 0) goes to onChangeToolBar,
                // which sets bit 0x2 and returns true, so the base class schedules a rebind.
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Field id 0 is the whole-object change. Any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables: any id is reported as set, and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags first means a change raised while the children bind marks this
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RlLock
        flag 1 (0x2L): ToolBar
    flag mapping end*/
}
