/*
 * Connects the LAN camera list layout to the fields of its parent binding and keeps the nested
 * toolbar and lock-panel bindings current. A static table of includes and one of id-located views
 * map the tree into seven slots, which the private constructor casts into fields. A dirty mask
 * guarded by the instance lock has bit 0x1 for the lock panel, 0x2 for the toolbar and 0x4 for a
 * full refresh. Rebinding clears the mask and forwards to the two nested bindings.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddLanQcamBindingImpl extends ActivityAddLanQcamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the lock container, 2 and 3 the toolbar and lock bindings,
        // and 4 to 6 the progress frame, the empty text and the list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        // Slot 1's container holds the lock layout, which becomes the binding in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding tag are found by id and given fixed slots.
        sViewsWithIds.put(com.hb.econnect.R.id.fl_progress, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.empty, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.list_lan, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddLanQcamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 must equal the slot count of sIncludes, or the walk's array would not cover slots
        // 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddLanQcamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by the parent's parameters: empty is slot 5, flProgress slot
        // 4, listLan slot 6, then the lock container, the lock binding and the toolbar. The 2
        // counts the nested bindings watched as local fields.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ListView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags the walk used on the root and the lock container.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registers both nested bindings so their rebind requests go through this binding.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Sets the mask to 0x4, invalidates both children and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x4, the full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, or pending work in either nested binding, gives true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the lock binding and 1 the toolbar; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // A change with field id 0 sets bit 0x1 and asks for a rebind; other field ids do nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // A change with field id 0 sets bit 0x2; other field ids do nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first keeps any bit set during the nested execution for the next pass.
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
        flag 2 (0x4L): null
    flag mapping end*/
}
