/*
 * Builds the binding for the edit-camera-name layout. The root RelativeLayout holds an included
 * toolbar and a second RelativeLayout that holds an included lock layout, and three more views are
 * found by id. The public constructor has mapBindings walk the inflated tree into a 7-slot array,
 * and the private constructor passes those slots to the superclass fields and registers the two
 * included bindings as children. One dirty-flag long tracks pending work. invalidateAll and the
 * two change handlers set it, and executeBindings clears it, and each of them forwards to the
 * child bindings so they rebind in step with this one.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hb.econnect.R;

public class ActivityEditQcamBindingImpl extends ActivityEditQcamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout of the 7-slot array: slot 0 is the root, 1 the lock container, 2 and 3 the
        // included toolbar and lock bindings, and 4 to 6 the id-only views. The first argument of
        // setIncludes is the slot of the parent that hosts each include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Views that have an id but no binding expression. Each id goes into a fixed slot so the
        // casts in the private constructor pick the right object.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearMain, 4);
        sViewsWithIds.put(R.id.edtQCamName, 5);
        sViewsWithIds.put(R.id.btnSave, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityEditQcamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditQcamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, the two child bindings that
        // onFieldChange knows as ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate the root and the lock container.
        this.rootLayout.setTag(null);
        this.relativLock.setTag(null);
        // Registering the included bindings as children lets their changes reach this binding
        // through onFieldChange.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which also runs the included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing 0x4 replaces the all-ones start value with the one
                // flag that has no field of its own, meaning rebind everything.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind so the scheduled pass finds them dirty
        // as well.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for any id and value passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both children get the same owner so everything in the screen observes with one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is rlLock and 1 is toolBar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only fieldId 0 sets a bit. For example, flags of 0x4 after construction become 0x4 | 0x1
        // = 0x5 after a lock change. Returning false means the caller requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Follows the same rule as onChangeRlLock, using bit 0x2 for the toolbar.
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
            // The flags are cleared before the children run, so a change that arrives during their
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings, the toolbar first and then the lock.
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
