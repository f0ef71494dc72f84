/*
 * Locates the QR-configuration layout's views in an inflated tree, stores them in the parent
 * class's fields, and keeps a dirty-flag word that decides when pending bindings must run.
 * executeBindings evaluates nothing of its own and only forwards to the nested toolbar and lock
 * bindings. Change notices from those children arrive through onFieldChange and each sets one bit,
 * and the next executeBindings clears the word. After construction, mDirtyFlags is read and
 * written only inside synchronized(this), while calls into the children happen outside the lock.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ActivityQrConfigQcamBindingImpl extends ActivityQrConfigQcamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the size of the slot array that mapBindings fills (indices 0 to 10), and it must
        // equal the count passed in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root view in slot 0 holds the toolbar include, whose binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The view in slot 1 (relativLock) holds the lock include, whose binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Views found by resource id go into slots 4 to 10. Slots 0 and 1 are absent here, so
        // those two views are located without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPermission, 4);
        sViewsWithIds.put(R.id.linearMain, 5);
        sViewsWithIds.put(R.id.edtWifiName, 6);
        sViewsWithIds.put(R.id.lWifiPassword, 7);
        sViewsWithIds.put(R.id.edtWifiPassword, 8);
        sViewsWithIds.put(R.id.txtBtnQRCode, 9);
        sViewsWithIds.put(R.id.imgQRCode, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQrConfigQcamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array. The private constructor
        // then casts each slot, so a view whose type in the XML differs from its field fails here
        // with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityQrConfigQcamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields match the cases in onFieldChange: 0 for rlLock and 1 for toolBar.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only slots 0 and 1 have their tags reset after mapping, which are the two views not
        // listed in sViewsWithIds.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registering the nested bindings as contained makes this binding their parent, so their
        // rebinds run through executeBindingsOn below.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Stores this binding on root, so a later lookup of the binding for that view returns this
        // object.
        setRootTag(root);
        // Must come last because it touches toolBar and rlLock, which are only assigned above. It
        // also replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the binding-wide bit. The child bits 0x1 and 0x2 are dropped
                // because the children are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child. Any non-zero word, such as 0x4 right
            // after invalidateAll, means a rebind is pending.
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
        // The value is ignored, and true is returned for every variableId.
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
        // localFieldId is the slot a child was registered under: 0 for rlLock and 1 for toolBar.
        // Any other id returns false, so no rebind is requested.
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
        // Only a whole-object change counts. For example, flags of 0x4 become 0x5, and returning
        // true asks the base class to schedule a rebind. Other fieldIds leave the word alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule as for rlLock, but using bit 0x2.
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
            // The word is cleared before the children run, so a change reported during their
            // rebinds sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // toolBar's pending bindings run first, then rlLock's.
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
