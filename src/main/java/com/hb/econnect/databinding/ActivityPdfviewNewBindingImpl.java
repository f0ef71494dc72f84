/*
 * Wires the PDF viewer layout to ActivityPdfviewNewBinding. mapBindings fills a 4-slot array: slot
 * 0 is the root rlMain, slot 1 the lock container, slot 2 the included lock binding and slot 3 the
 * PDFView found by id. The layout has no variables, so rebinding only passes through to rlLock.
 * The mDirtyFlags field, guarded by synchronized(this), records whether that pass is pending.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;

public class ActivityPdfviewNewBindingImpl extends ActivityPdfviewNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts the activity_lock include, which becomes slot 2. The size 4 must match the
        // count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.pdfView, 3);
    }

    public ActivityPdfviewNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPdfviewNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only rlLock is observed, as local field id 0.
        super(bindingComponent, root, 1
            , (com.github.barteksc.pdfviewer.PDFView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.relativLock.setTag(null);
        setContainedBinding(this.rlLock);
        // Here the root itself is a typed field (bindings[0]), so its tag is cleared through
        // rlMain instead of a separate root field.
        this.rlMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag with no variable, and it marks a full pass. The assignment
                // replaces the 0x1 child bit, since rlLock is invalidated next.
                mDirtyFlags = 0x2L;
        }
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
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id reports as accepted while nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change. It sets bit 0x1, and any other field id is ignored.
     */
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing happens before the child runs, so a change raised while rlLock binds leaves a
        // new bit behind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlLock
        flag 1 (0x2L): null
    flag mapping end*/
}
