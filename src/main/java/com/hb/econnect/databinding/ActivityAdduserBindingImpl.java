/*
 * Connects the add-user form layout to the fields of its parent binding and keeps its two nested
 * bindings, a toolbar and a lock panel, in step. Two static tables map the view tree into an
 * 18-slot array that the private constructor casts into fields. A dirty mask guarded by the
 * instance lock marks changes: 0x1 for the lock panel, 0x2 for the toolbar and 0x4 for a full
 * refresh. Executing bindings clears the mask and forwards to the two nested bindings, which
 * together with the mask also decide hasPendingBindings.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAdduserBindingImpl extends ActivityAdduserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 the lock container, 2 and 3 the toolbar and lock
        // bindings, and 4 to 17 the id-located views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        // Slot 1's container holds the activity_lock include, whose binding goes into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        // Each id gets a fixed slot; for example btnSave gets 17, the last slot of the 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.llRadioButtons, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.radioGroup, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.radioUser, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.radioInstaller, 7);
        sViewsWithIds.put(com.hb.econnect.R.id.radioGroup2, 8);
        sViewsWithIds.put(com.hb.econnect.R.id.radioCollaborator, 9);
        sViewsWithIds.put(com.hb.econnect.R.id.radioClient, 10);
        sViewsWithIds.put(com.hb.econnect.R.id.svContent, 11);
        sViewsWithIds.put(com.hb.econnect.R.id.linearMain, 12);
        sViewsWithIds.put(com.hb.econnect.R.id.edtInstallerDomain, 13);
        sViewsWithIds.put(com.hb.econnect.R.id.edtUserName, 14);
        sViewsWithIds.put(com.hb.econnect.R.id.tilPassword, 15);
        sViewsWithIds.put(com.hb.econnect.R.id.edtPassword, 16);
        sViewsWithIds.put(com.hb.econnect.R.id.btnSave, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdduserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 here must match sIncludes' size so that slot 17 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAdduserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameters, not the slots: btnSave is slot 17,
        // edtInstallerDomain 13, edtPassword 16 and edtUserName 14. The 2 is the number of nested
        // bindings watched as local fields 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that the walk used on the root and the lock container.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registers both nested bindings so their rebind requests pass through this binding.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Called last, because it uses toolBar and rlLock, which the parent constructor assigns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x4; the all-ones initial value never survives
                // construction.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated before requestRebind, so the forwarded pass redoes all of their
        // work.
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock, then each nested binding; the first pending one
            // returns true.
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
        // Takes any id and reports true without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives both nested bindings the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the lock binding and 1 is the toolbar; other ids request nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only field id 0 counts; it sets 0x1 and returns true to ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 counts; it sets 0x2 and returns true to ask for a rebind.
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
            // Resets the mask to 0 before the nested bindings run, so changes during them stay
            // pending.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings, then the lock panel's.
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
