/*
 * Connects the add-DVR screen's layout to typed view fields and keeps two nested layouts, a
 * toolbar and a lock panel, in step with it. Two static tables are built once, and they tell the
 * view-tree walk which slot of a 33-entry array each view or nested binding goes into. The private
 * constructor casts those slots into the parent's fields and registers the two nested bindings. A
 * 64-bit dirty mask, read and written under the instance lock, records what changed. Rebinding
 * clears that mask and forwards to the nested bindings, running nothing for this layout's own
 * views.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAddDvrBindingImpl extends ActivityAddDvrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 33 matches the count passed to mapBindings and covers slots 0 to 32: slot 0 is
        // the root, slot 1 the lock container, slots 2 and 3 the nested bindings, and 4 to 32 the
        // views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The view in slot 0, the root, holds the toolbar include, whose binding is stored in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        // The view in slot 1 holds the activity_lock include, stored in slot 3, so rlLock's views
        // sit inside relativLock.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        // Views located by resource id rather than by binding tag, each with its fixed slot in the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.svAddDvr, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.edtName, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.edtConnectionType, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.edtIpAddress, 7);
        sViewsWithIds.put(com.hb.econnect.R.id.edtPort, 8);
        sViewsWithIds.put(com.hb.econnect.R.id.llDeviceSN, 9);
        sViewsWithIds.put(com.hb.econnect.R.id.edtDeviceSN, 10);
        sViewsWithIds.put(com.hb.econnect.R.id.imgQrScan, 11);
        sViewsWithIds.put(com.hb.econnect.R.id.edtDvrModels, 12);
        sViewsWithIds.put(com.hb.econnect.R.id.tvSelectMode, 13);
        sViewsWithIds.put(com.hb.econnect.R.id.radioGroupChannel, 14);
        sViewsWithIds.put(com.hb.econnect.R.id.rb_OneChannel, 15);
        sViewsWithIds.put(com.hb.econnect.R.id.rb_FourChannel, 16);
        sViewsWithIds.put(com.hb.econnect.R.id.edtChannel, 17);
        sViewsWithIds.put(com.hb.econnect.R.id.edtUserName, 18);
        sViewsWithIds.put(com.hb.econnect.R.id.tilPassword, 19);
        sViewsWithIds.put(com.hb.econnect.R.id.edtPassword, 20);
        sViewsWithIds.put(com.hb.econnect.R.id.radioGroup, 21);
        sViewsWithIds.put(com.hb.econnect.R.id.rd_Main, 22);
        sViewsWithIds.put(com.hb.econnect.R.id.rd_Sub, 23);
        sViewsWithIds.put(com.hb.econnect.R.id.llWarning, 24);
        sViewsWithIds.put(com.hb.econnect.R.id.tvWarningMainCh, 25);
        sViewsWithIds.put(com.hb.econnect.R.id.txtBtnSave, 26);
        sViewsWithIds.put(com.hb.econnect.R.id.rlAllChannels, 27);
        sViewsWithIds.put(com.hb.econnect.R.id.recyclerView, 28);
        sViewsWithIds.put(com.hb.econnect.R.id.viewDivider, 29);
        sViewsWithIds.put(com.hb.econnect.R.id.llChButton, 30);
        sViewsWithIds.put(com.hb.econnect.R.id.txtCancel, 31);
        sViewsWithIds.put(com.hb.econnect.R.id.txtOk, 32);
    }
    /**
     * Root layout from slot 0; apart from clearing its tag, nothing here uses it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the root view tree once with the two static tables and hands the filled array to the
     * private constructor.
     */
    public ActivityAddDvrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityAddDvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per nested binding: rlLock is local field 0 and
        // toolBar is 1, as onFieldChange expects. The view arguments follow the parent
        // constructor's parameter order, not slot order; the first is slot 17 (edtChannel) and the
        // second is slot 6 (edtConnectionType).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[29]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view tags on the root and the lock container, which the tree walk used to
        // find them.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Makes both nested bindings children of this one, so their rebind requests are routed
        // through it.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Tags the root so that looking up a binding from this view finds this instance.
        setRootTag(root);
        // Must come last: it touches toolBar and rlLock, which are only set once the parent
        // constructor has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The field starts as all ones, so in the constructor this
        // narrows it to exactly 0x4, the bit meaning a full refresh.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated before the rebind is scheduled, so the forwarded
        // execute redoes all of their work.
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock and the nested bindings outside it. Any one of them
        // pending gives true; for example, a mask of 0 with the toolbar pending still returns
        // true.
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
        // Takes any id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings so that they observe on the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is rlLock and 1 is toolBar. Any other id returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only field id 0 counts. It sets bit 0x1, and returning true asks for a rebind; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule as for the lock panel, but it sets bit 0x2.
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
            // The mask is cleared before the nested bindings run, so a bit set while they run
            // stays pending for the next pass.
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
