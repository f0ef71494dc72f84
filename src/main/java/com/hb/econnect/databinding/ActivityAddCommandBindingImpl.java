/*
 * The concrete binding created when activity_add_command is inflated or bound. The constructor
 * maps the view tree into an 11-slot array, casts each slot into the base class's fields,
 * registers the toolbar and lock bindings as children, and schedules a first bind. The layout
 * binds no variables, so executeBindings only clears the dirty flags and runs the nested bindings.
 * A whole-binding change from either child sets a flag, which keeps hasPendingBindings true until
 * the next pass.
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

import com.hb.econnect.BR;
import com.hb.econnect.R;

/**
 * Binds activity_add_command. Slot 0 is the root, 1 is relativLock, 2 and 3 hold the included
 * toolbar and lock layouts, and 4 to 10 the views found by id, in layout order.
 */
public class ActivityAddCommandBindingImpl extends ActivityAddCommandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: the root, relativLock, two included bindings and seven id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar include sits directly under the root (slot 0), and its binding goes in slot
        // 2.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The lock include sits inside relativLock (slot 1), and its binding goes in slot 3.
        sIncludes.setIncludes(1,
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtActionName, 4);
        sViewsWithIds.put(R.id.edtVoiceCommand, 5);
        sViewsWithIds.put(R.id.imgVoice, 6);
        sViewsWithIds.put(R.id.edtAccount, 7);
        sViewsWithIds.put(R.id.edtCommand, 8);
        sViewsWithIds.put(R.id.edtItem, 9);
        sViewsWithIds.put(R.id.txtBtnSave, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAddCommandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array according to the two tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddCommandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is rlLock and field 1 is toolBar.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that data binding placed on these views for mapping.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Links each child to this binding so that its rebinds are driven from here.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Stores this binding on the root so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for the binding as a whole; setting it alone keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        // Schedules executeBindings rather than running it now.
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
        boolean variableSet = true;
            // No variables exist, so any id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the constructor's order: 0 is rlLock and 1 is toolBar; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only a whole-binding change marks this binding dirty; other field ids return false and
        // are left to the child.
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
        synchronized(this) {
            // Cleared first, so a child change made during the pass sets a fresh flag for the next
            // one.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the toolbar, then those of the lock.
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
