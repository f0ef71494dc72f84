/*
 * Binds the dvr_list layout, with a toolbar layout included at the root and an activity_lock
 * layout included inside the relativLock container. mapBindings fills six slots, and the
 * constructor casts them into the base class's fields. Both nested bindings are registered as
 * children and observed as local fields: rlLock is field 0 and toolBar is field 1. Their changes
 * set bits 0x1 and 0x2 in mDirtyFlags, while invalidateAll sets 0x4. Refreshing, pending checks,
 * lifecycle owner and rebinding all reach both children, toolBar first.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DvrListBindingImpl extends DvrListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 the lock container, 2 the toolbar binding, 3 the
        // lock binding, 4 the empty text view and 5 the list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 holds the toolbar layout, whose binding goes to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        // The container in slot 1 holds activity_lock, whose binding goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        // The empty view is found by the platform ID android.R.id.empty, not an app ID.
        sViewsWithIds.put(android.R.id.empty, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.listUser, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DvrListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DvrListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, numbered 0 for rlLock and 1 for toolBar; the cast indices
        // must match the slots set in the static block.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registering both children routes their changes into onFieldChange under the ids 0 and 1.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two field bits and marks a full refresh; both children are
                // invalidated as well.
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
        // The children are checked outside the lock, so a child with pending work makes this
        // return true even when mDirtyFlags is 0.
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Tracing a lock change: onFieldChange(0, lock, 0) sets bit 0x1 and returns true,
                // so a rebind is scheduled.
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
        // Field id 0 is the whole-object change; other ids return false and leave the flags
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
        // No variables are declared: any id is reported as set, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the children run, so a change raised during that pass
            // flags this binding again.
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
