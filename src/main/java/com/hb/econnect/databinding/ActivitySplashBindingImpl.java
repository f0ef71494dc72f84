/*
 * Fills the splash binding's fields from an inflated tree and tracks rebind need in a two-bit
 * dirty word. The only child is the included lock binding, so onFieldChange has a single case and
 * executeBindings forwards to that child alone. The word is guarded by synchronized(this), while
 * the call into rlLock runs outside the lock.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 root, 1 relativLock, 2 the lock binding, 3 txtVersionName.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Only slot 1 holds an include, and the root in slot 0 has none, unlike the other layouts
        // in this document.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {2},
            new int[] {R.layout.activity_lock});
        sViewsWithIds = new SparseIntArray();
        // txtVersionName is the only view located by id.
        sViewsWithIds.put(R.id.txtVersionName, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 here must match the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: rlLock, registered as slot 0 for onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 0 and 1, the views not found by id, have their tags reset.
        this.relativLock.setTag(null);
        setContainedBinding(this.rlLock);
        setRootTag(root);
        // Called last because it uses rlLock, and it replaces the all-ones initial word with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one child the binding-wide flag is 0x2 (flag 1) rather than 0x4.
                mDirtyFlags = 0x2L;
        }
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word counts, then rlLock's own state is checked.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every id and ignores the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is known, and it routes to rlLock. Anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // A whole-object change sets 0x1. For example, 0x2 becomes 0x3 and true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset happens before the child runs, so a change raised during its rebind is kept
            // for the next pass.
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
