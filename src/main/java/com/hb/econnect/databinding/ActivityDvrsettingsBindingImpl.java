/*
 * Binds the activity_dvrsettings layout: it finds all 41 binding slots in one walk of the view
 * tree, fills the base-class fields, and wires in the toolbar and activity_lock includes as child
 * bindings. The layout binds no expressions, so its only state is mDirtyFlags, which records a
 * pending full refresh or a whole-object change of a child. executeBindings clears the flags and
 * then runs the children in the order toolBar, rlLock. The lifecycle owner and invalidation are
 * passed on to both children so they keep step with this binding.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hb.econnect.BR;
import com.hb.econnect.R;

public class ActivityDvrsettingsBindingImpl extends ActivityDvrsettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tagged views take slots 0 and 1, the toolbar include inside slot 0 takes slot 2, the
        // activity_lock include inside slot 1 takes slot 3, and 37 id-only views take slots 4 to
        // 40, so 2 + 2 + 37 = 41.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Keys are view ids and values are slots; each slot must be unique and below the size 41
        // given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svSettings, 4);
        sViewsWithIds.put(R.id.linearMain, 5);
        sViewsWithIds.put(R.id.txtSettings, 6);
        sViewsWithIds.put(R.id.llShowDvr, 7);
        sViewsWithIds.put(R.id.switchShowDvr, 8);
        sViewsWithIds.put(R.id.txtShowDvr, 9);
        sViewsWithIds.put(R.id.llEnableSlide, 10);
        sViewsWithIds.put(R.id.switchShowSlide, 11);
        sViewsWithIds.put(R.id.txtEnableSlide, 12);
        sViewsWithIds.put(R.id.llEnablesPIN, 13);
        sViewsWithIds.put(R.id.switchEnablePIN, 14);
        sViewsWithIds.put(R.id.txtenablePIN, 15);
        sViewsWithIds.put(R.id.llEnablesBiometric, 16);
        sViewsWithIds.put(R.id.switchEnableBiometric, 17);
        sViewsWithIds.put(R.id.txtEnableBiometric, 18);
        sViewsWithIds.put(R.id.llEnablesUnifiedList, 19);
        sViewsWithIds.put(R.id.switchEnableUnifiedList, 20);
        sViewsWithIds.put(R.id.txtEnableUnifiedList, 21);
        sViewsWithIds.put(R.id.llEnableResolution, 22);
        sViewsWithIds.put(R.id.switchEnableResolution, 23);
        sViewsWithIds.put(R.id.txtEnableResolution, 24);
        sViewsWithIds.put(R.id.llEnableBgConnection, 25);
        sViewsWithIds.put(R.id.switchEnableBgConnection, 26);
        sViewsWithIds.put(R.id.txtEnableBgConnection, 27);
        sViewsWithIds.put(R.id.llNotifications, 28);
        sViewsWithIds.put(R.id.txtNotifications, 29);
        sViewsWithIds.put(R.id.llEdtServer, 30);
        sViewsWithIds.put(R.id.txtEdtServer, 31);
        sViewsWithIds.put(R.id.llEdtLanguage, 32);
        sViewsWithIds.put(R.id.txtLanguage, 33);
        sViewsWithIds.put(R.id.edtLanguage, 34);
        sViewsWithIds.put(R.id.llFeedbackAndSuggestion, 35);
        sViewsWithIds.put(R.id.txtFeedbackAndSuggestion, 36);
        sViewsWithIds.put(R.id.llReleaseNote, 37);
        sViewsWithIds.put(R.id.txtReleaseNote, 38);
        sViewsWithIds.put(R.id.llAboutUs, 39);
        sViewsWithIds.put(R.id.txtAboutUs, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDvrsettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityDvrsettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching cases 0 and 1 of onFieldChange;
        // each cast picks its slot from the map above, e.g. bindings[34] becomes edtLanguage,
        // bindings[3] becomes rlLock and bindings[2] becomes toolBar.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[34]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[26]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[14]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[23]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[20]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Slot 0 is the root RelativeLayout, kept only in this private field because the base
        // class declares none for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that marked these two views for mapping, freeing the tags for other use.
        this.mboundView0.setTag(null);
        this.relativeLock.setTag(null);
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        // Runs last, after the fields and child links exist, because it calls into toolBar and
        // rlLock.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits above the two mapped flags and just marks that a full pass is due;
                // the field starts with every bit set, and this assignment narrows it during
                // construction.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        // Schedules executeBindings for later rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child in turn; the first one with pending work
            // ends the search, so the result is true if any of the three has work.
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
        // Any variable id is accepted and ignored; nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on makes the included bindings observe under the same lifecycle as
        // this one.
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
                // The cast needs a ToolbarBinding for id 1; an object of another type here would
                // throw ClassCastException.
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // A change to a single field of the child is left to the child itself; only BR._all sets
        // flag 0 and returns true to request a rebind here.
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
            // Clearing happens first and under the lock, so a child change reported while the
            // children run sets a new bit that is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlLock
        flag 1 (0x2L): toolBar
    flag mapping end*/
}
