/*
 * Concrete binding for activity_qcam_register. At construction the base class maps the view tree
 * into a 35-slot array: slot 0 is the root RelativeLayout, slot 1 is the lock container, slots 2
 * and 3 are the toolbar and lock child bindings, and slots 4 to 34 are the views listed in
 * sViewsWithIds. The constructor then hands these slots to the abstract parent's fields. The
 * layout has no variables or expressions, so a bind pass only clears the dirty flags and executes
 * the two child bindings. mDirtyFlags is the shared state and is always read and written under
 * synchronized(this): invalidateAll sets it, the onChange methods OR in a child's bit, and
 * executeBindings zeroes it.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;
import com.hb.econnect.R;

public class ActivityQcamRegisterBindingImpl extends ActivityQcamRegisterBinding  {

    /**
     * Included-layout table: for each slot that hosts an include, it records the layout's name,
     * the slot its binding fills, and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the total slot count and must equal the size passed to mapBindings in the
        // constructor; a smaller number would leave high slots such as 34 without a place in the
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The root (slot 0) includes the toolbar layout, whose binding lands in slot 2 and is
        // later cast to ToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Slot 1, the relativLock container, includes activity_lock, whose binding lands in slot 3
        // and becomes rlLock.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Maps view resource ids to slots for views found by id. For example, R.id.radioGroup goes
        // to slot 4, and the constructor then casts bindings[4] to RadioGroup and passes it as the
        // radioGroup field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.radioLogin, 5);
        sViewsWithIds.put(R.id.radioCreateNew, 6);
        sViewsWithIds.put(R.id.radioGroup2, 7);
        sViewsWithIds.put(R.id.radioDelete, 8);
        sViewsWithIds.put(R.id.svCreate, 9);
        sViewsWithIds.put(R.id.edtQcamUsername, 10);
        sViewsWithIds.put(R.id.lQCamPassword, 11);
        sViewsWithIds.put(R.id.edtQCamPassword, 12);
        sViewsWithIds.put(R.id.lConfirmQCamPassword, 13);
        sViewsWithIds.put(R.id.edtConfirmQCamPassword, 14);
        sViewsWithIds.put(R.id.txtBtnQRegister, 15);
        sViewsWithIds.put(R.id.llDelete, 16);
        sViewsWithIds.put(R.id.llDeleteStep1, 17);
        sViewsWithIds.put(R.id.txtDeleteDesc1, 18);
        sViewsWithIds.put(R.id.txtBtnQDelete1, 19);
        sViewsWithIds.put(R.id.llLoginLogout, 20);
        sViewsWithIds.put(R.id.llLogin, 21);
        sViewsWithIds.put(R.id.edtQLoginUsername, 22);
        sViewsWithIds.put(R.id.lQLoginPassword, 23);
        sViewsWithIds.put(R.id.edtQLoginPassword, 24);
        sViewsWithIds.put(R.id.txtBtnQLogin, 25);
        sViewsWithIds.put(R.id.llLogout, 26);
        sViewsWithIds.put(R.id.loggedUserName, 27);
        sViewsWithIds.put(R.id.loggedUserPswd, 28);
        sViewsWithIds.put(R.id.txtBtnQLogout, 29);
        sViewsWithIds.put(R.id.privacyContainer, 30);
        sViewsWithIds.put(R.id.privacyTitle, 31);
        sViewsWithIds.put(R.id.privacyText, 32);
        sViewsWithIds.put(R.id.txtBtnAcceptPrivacy, 33);
        sViewsWithIds.put(R.id.txtBtnDeclinePrivacy, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;

    /**
     * Public entry used when the layout is inflated or bound: mapBindings walks the tree under
     * root once and fills the slot array that the private constructor then consumes.
     */
    public ActivityQcamRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityQcamRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 is rlLock and slot 1 is toolBar, matching the
        // cases in onFieldChange. Each cast uses the slot from the tables above; for example,
        // bindings[14] becomes edtConfirmQCamPassword because R.id.edtConfirmQCamPassword maps to
        // 14.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[9]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 are not in sViewsWithIds, so mapBindings locates them by their view tags;
        // clearing the tags here, after mapping, leaves those tags free for other use.
        this.rootRelativeLayout.setTag(null);
        this.relativLock.setTag(null);
        // Registers each child as contained in this binding, so that its rebind requests are
        // routed through this binding's pass.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Stores this binding in the root view's tag so that it can later be looked up from the
        // view.
        setRootTag(root);
        // Must run last, after the fields and child bindings exist, because invalidateAll touches
        // both children and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. For example, flags of 0x2
        // become 0x3; a change to a specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule as for the lock child, but it sets bit 1 (0x2): flags of 0 become 0x2 when the
        // toolbar reports BR._all.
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
        // Flags are cleared before the children run, so a change that arrives while a child
        // executes sets a fresh bit and is handled by a later pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar is executed before the lock layout; neither child's result depends on this
        // binding's flags.
        executeBindingsOn(toolBar);
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlLock
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
