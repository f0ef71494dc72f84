/*
 * Connects the notification list screen's views to a binding object. The constructor makes one
 * pass over the inflated tree with mapBindings, guided by the include and id tables built in the
 * static block. It then hands the typed views to ActivityNotificationListBinding. The layout
 * declares no variables, so all binding work goes to the two included bindings, toolBar and
 * rlLock. The mDirtyFlags field, always read or written under synchronized(this), tracks pending
 * work: invalidateAll and onFieldChange set bits, hasPendingBindings reads them, and
 * executeBindings clears them before rebinding the children.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;

public class ActivityNotificationListBindingImpl extends ActivityNotificationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table size 7 must equal the slot count passed to mapBindings. Slot 0, the root,
        // hosts the toolbar include in slot 2, and slot 1 hosts the activity_lock include in slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        // This maps view ids to array slots: the list's refresh container, list and empty text
        // land in slots 4, 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.recyclerView, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.emptyView, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNotificationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts each array element by its index, so the indices here and
        // the casts there must agree, or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two included bindings, which onFieldChange
        // reports as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the marker tag on views that mapBindings located by tag, so the marker does
        // not stay on the live view.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // This registers the included binding as a child, so this binding can drive its rebinds.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Called last, after every field is assigned, so the first pending rebind finds all views
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the bit with no variable, and it forces a full pass. Plain assignment
                // drops the child bits, because the children are invalidated just below anyway.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This checks its own bits first, then each child in turn, and returns true on the first
        // pending one.
        synchronized(this) {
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
        // With no layout variables, this reports success for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children receive the same owner, so any observers they hold follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty. Any other field id
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared before the children run, so a change raised during their execution
        // sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlLock
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): null
    flag mapping end*/
}
