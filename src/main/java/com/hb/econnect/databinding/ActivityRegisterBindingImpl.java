/*
 * Maps the registration layout's inflated tree into the parent class's typed fields and tracks, in
 * one long of dirty bits, whether a rebind is due. executeBindings has no expressions of its own
 * to evaluate and only drives the toolbar and lock child bindings. Those children report changes
 * through onFieldChange, which sets their bit. invalidateAll marks everything and schedules a
 * rebind, and executeBindings resets the word before forwarding. After construction, the word is
 * only touched under synchronized(this), and child calls stay outside that lock.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots, indices 0 to 17. This must equal the count given to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include inside the root (slot 0) is the toolbar, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The include inside relativLock (slot 1) is the lock layout, and its binding is stored in
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Id lookups fill slots 4 to 17. The root and relativLock are not listed, so they are
        // found without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.radioGlobal, 5);
        sViewsWithIds.put(R.id.radioInstaller, 6);
        sViewsWithIds.put(R.id.svContent, 7);
        sViewsWithIds.put(R.id.linearMain, 8);
        sViewsWithIds.put(R.id.edtInstallerDomain, 9);
        sViewsWithIds.put(R.id.edtUserName, 10);
        sViewsWithIds.put(R.id.edtEmail, 11);
        sViewsWithIds.put(R.id.edtConfirmEmail, 12);
        sViewsWithIds.put(R.id.tilPassword, 13);
        sViewsWithIds.put(R.id.edtPassword, 14);
        sViewsWithIds.put(R.id.tilConfirmPassword, 15);
        sViewsWithIds.put(R.id.edtConfirmPassword, 16);
        sViewsWithIds.put(R.id.btnSubmit, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is handed to the private constructor, which casts each slot
        // to its field's type. A view whose XML type differs fails there with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, one per child, matching cases 0 and 1 in onFieldChange. The
        // slot order below follows the parent constructor's parameter order, not slot numbers; for
        // example, btnSubmit takes slot 17 first.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only slots 0 and 1 get their tags cleared, the two views not located through
        // sViewsWithIds.
        this.relativLock.setTag(null);
        // Contained bindings are rebound by this binding through executeBindingsOn, so they have
        // no independent schedule here.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Associates this binding with root, so looking up the binding for root later returns this
        // instance.
        setRootTag(root);
        // Runs after all fields are set, since it calls into toolBar and rlLock, and it overwrites
        // the all-ones initial flag word with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) marks the whole binding. Child bits are cleared because each child
                // is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        // Only schedules executeBindings and does not run it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked before either child. A word of 0x4 after invalidateAll, or 0x1
            // after a lock change, both report pending.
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
        // true for every variableId, and the value itself is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is rlLock and case 1 is toolBar, the slots fixed when they were registered.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only a change of every property marks the binding. From a clean word, 0 OR 0x1 gives
        // 0x1, and true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Mirrors onChangeRlLock using bit 0x2. For example, 0x1 becomes 0x3 when both children
        // have reported.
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
            // Clearing happens first, so a child change raised while the children rebind below
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Order is toolBar, then rlLock. Neither call holds this binding's lock.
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
