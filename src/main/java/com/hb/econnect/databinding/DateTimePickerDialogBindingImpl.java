/*
 * Binds the date_time_picker_dialog layout: it finds ten views, the root plus nine found by ID,
 * and passes nine of them to the base binding's fields. There are no included layouts and no
 * observed fields, so no child or field change can mark it dirty. mDirtyFlags only records that a
 * refresh was requested. The binding holds no variables or expressions, so executeBindings just
 * clears the flags.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DateTimePickerDialogBindingImpl extends DateTimePickerDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null include table tells mapBindings that this layout has no nested bindings.
        sIncludes = null;
        // Slot 0 is the root, and the IDs fill slots 1 to 9; that gives 10 slots, the count passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.linTab, 1);
        sViewsWithIds.put(com.hb.econnect.R.id.btnSelectDate, 2);
        sViewsWithIds.put(com.hb.econnect.R.id.btnSelectTime, 3);
        sViewsWithIds.put(com.hb.econnect.R.id.layoutPicker, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.datePicker, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.timePicker, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.alert_llButtons, 7);
        sViewsWithIds.put(com.hb.econnect.R.id.btn_Cancel, 8);
        sViewsWithIds.put(com.hb.econnect.R.id.btn_Done, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DateTimePickerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DateTimePickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.DatePicker) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TimePicker) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no field flags, bit 0x1 alone means a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once the flags are cleared, hasPendingBindings reports false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
