/*
 * Concrete binding for activity_qcam_settings. Its constructor has the base class map the view
 * tree into a 12-slot array and passes each slot to the parent's fields: slot 0 is the root, slot
 * 1 the lock container, slots 2 and 3 the toolbar and lock child bindings, and slots 4 to 11 the
 * views with ids. With no variables or expressions in the layout, a bind pass only resets
 * mDirtyFlags and executes the two children. invalidateAll, the onChange methods and
 * executeBindings all update mDirtyFlags under synchronized(this).
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;
import com.hb.econnect.R;

public class ActivityQcamSettingsBindingImpl extends ActivityQcamSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 slots, which must match the size passed to mapBindings; the highest slot, 11 for
        // txtFlipImageHorizontally, needs that array length.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The lock layout is included inside slot 1 (relativeLock), and its binding fills slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Id-to-slot table: for example, R.id.switchFlipImageVertically maps to 7, so bindings[7]
        // becomes the switchFlipImageVertically field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svQCamSettings, 4);
        sViewsWithIds.put(R.id.txtSettings, 5);
        sViewsWithIds.put(R.id.llFlipImageVertically, 6);
        sViewsWithIds.put(R.id.switchFlipImageVertically, 7);
        sViewsWithIds.put(R.id.txtFlipImageVertically, 8);
        sViewsWithIds.put(R.id.llFlipImageHorizontally, 9);
        sViewsWithIds.put(R.id.switchFlipImageHorizontally, 10);
        sViewsWithIds.put(R.id.txtFlipImageHorizontally, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;

    public ActivityQcamSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 12 slots; the private constructor only
        // casts and stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityQcamSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 is rlLock and slot 1 is toolBar, as in onFieldChange. The
        // casts follow the slot table, so bindings[9] becomes llFlipImageHorizontally and
        // bindings[6] becomes llFlipImageVertically.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        // The root and the lock container are not in sViewsWithIds, so they are found by their
        // tags, which are cleared once mapping is done.
        this.relativeLock.setTag(null);
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Called after the children are registered, because it invalidates both of them and
        // schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 2 (0x4) instead of ORing it in; the child bits are
                // not needed, because both children are invalidated just below.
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
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only BR._all marks bit 0 (0x1); for example, 0x4 becomes 0x5, while a change to a
        // specific field leaves the flags as they are.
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
        // Reset first, so a child change raised during the calls below is recorded for a later
        // pass rather than wiped out.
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
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
