/*
 * Concrete binding for activity_notification that maps twenty slots of the inflated tree to the
 * parent's fields and keeps the included toolbar and lock bindings in step with itself. No
 * variables or expressions are bound, so its own work is bookkeeping in a 64-bit dirty mask: one
 * bit for each include and one bit for a full invalidation. invalidateAll, or a change reported by
 * either include, sets a bit and schedules a rebind. executeBindings clears the mask and runs the
 * toolbar's pending bindings, then the lock's; lifecycle owners and pending-work checks are
 * forwarded to both includes.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The toolbar layout is included directly under the root at slot 0, and its binding takes
        // slot 2. activity_lock sits under relativLock at slot 1 and takes slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // Views with ids fill slots 4 to 19, so together with slots 0 to 3 all twenty slots passed
        // to mapBindings are used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svNotificationsSettings, 4);
        sViewsWithIds.put(R.id.linearMain, 5);
        sViewsWithIds.put(R.id.txtNotification, 6);
        sViewsWithIds.put(R.id.Notificationtone, 7);
        sViewsWithIds.put(R.id.txtNotificationtone, 8);
        sViewsWithIds.put(R.id.txtRingtoneName, 9);
        sViewsWithIds.put(R.id.llVibrate, 10);
        sViewsWithIds.put(R.id.txtVibrate, 11);
        sViewsWithIds.put(R.id.txtdefaultvibrate, 12);
        sViewsWithIds.put(R.id.llpopupNotification, 13);
        sViewsWithIds.put(R.id.txtpopupNotification, 14);
        sViewsWithIds.put(R.id.txtNotAvailable, 15);
        sViewsWithIds.put(R.id.imgPopUpSelect, 16);
        sViewsWithIds.put(R.id.llCriticalAlerts, 17);
        sViewsWithIds.put(R.id.txtCriticalAlerts, 18);
        sViewsWithIds.put(R.id.imgCriticalAlerts, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers rlLock as field 0 and toolBar as field 1. Each cast must
        // match its slot's view type; for example, slot 19 is imgCriticalAlerts and slot 16 is
        // imgPopUpSelect.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registering both includes ties their rebinds and change reports to this binding.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which belongs to no include; each include is invalidated
                // separately on the next lines.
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
        // Pending work in either include counts as pending here, even when this mask is zero.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding lets the included layouts observe data under the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is rlLock and field 1 is toolBar, matching the flag mapping at the end
                // of the class; any other id changes nothing.
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 from rlLock sets bit 0x1. For example, a report with id 5
                    // returns false and leaves the mask as it is.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id is answered with true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so any change reported after this point
            // sets bits for the next rebind.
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
        flag 2 (0x4L): null
    flag mapping end*/
}
