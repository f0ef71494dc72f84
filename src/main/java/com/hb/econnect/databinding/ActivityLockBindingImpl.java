/*
 * Builds the binding for the lock layout, which has no includes, no variables and no observable
 * fields. mapBindings puts the root in slot 0 of a 15-slot array and the 14 id-only views in slots
 * 1 to 14, and the private constructor passes them to ActivityLockBinding. Its only state is one
 * dirty flag: invalidateAll sets it and schedules a pass, and executeBindings clears it. When the
 * binding is included in another screen, that parent's invalidateAll and executeBindingsOn drive
 * these two methods.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ActivityLockBindingImpl extends ActivityLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null means this layout includes no other layouts, so no slot holds a nested binding.
        sIncludes = null;
        // The ids map to slots 1 to 14 in the order they are listed, with slot 0 kept for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtPassword, 1);
        sViewsWithIds.put(R.id.txtOne, 2);
        sViewsWithIds.put(R.id.txtTwo, 3);
        sViewsWithIds.put(R.id.txtThree, 4);
        sViewsWithIds.put(R.id.txtFour, 5);
        sViewsWithIds.put(R.id.txtFive, 6);
        sViewsWithIds.put(R.id.txtSix, 7);
        sViewsWithIds.put(R.id.txtSeven, 8);
        sViewsWithIds.put(R.id.txtEight, 9);
        sViewsWithIds.put(R.id.txtNine, 10);
        sViewsWithIds.put(R.id.ivFingerPrint, 11);
        sViewsWithIds.put(R.id.txtZero, 12);
        sViewsWithIds.put(R.id.rlBack, 13);
        sViewsWithIds.put(R.id.ingBack, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the 14 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange has no cases. The slots are passed in
        // superclass parameter order, for example slot 14 (ingBack) second and slot 12 (txtZero)
        // last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag left on the root after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it has no field of its own.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass; a parent that includes this binding triggers this when it invalidates
        // itself.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no children, so this binding's own flags alone decide the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change can mark this binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
