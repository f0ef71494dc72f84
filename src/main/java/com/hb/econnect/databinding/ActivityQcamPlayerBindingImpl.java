/*
 * Maps the camera player layout onto ActivityQcamPlayerBinding. The static tables tell mapBindings
 * where each view goes in a 27-slot array. Slot 0 is an untyped root, slots 1 to 3 hold the lock
 * container and the two includes, and slots 4 to 26 hold views found by id. The constructor casts
 * each slot into the matching base-class parameter. Because the layout has no variables,
 * invalidation, pending checks and execution only track and forward to toolBar and rlLock through
 * the synchronized mDirtyFlags bits.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;

public class ActivityQcamPlayerBindingImpl extends ActivityQcamPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 27 must equal the count given to mapBindings. Root slot 0 hosts the toolbar
        // include at slot 2, and slot 1 hosts activity_lock at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        // Each id gets one slot from 4 to 26. Adding a view means extending this table, the count
        // of 27 and the casts below together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.rlMain, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.video_container, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.wnd_layout, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.tv_rate, 7);
        sViewsWithIds.put(com.hb.econnect.R.id.tv_landscape, 8);
        sViewsWithIds.put(com.hb.econnect.R.id.tv_ctrls, 9);
        sViewsWithIds.put(com.hb.econnect.R.id.btnPlayback, 10);
        sViewsWithIds.put(com.hb.econnect.R.id.playbackImg, 11);
        sViewsWithIds.put(com.hb.econnect.R.id.playbackTxt, 12);
        sViewsWithIds.put(com.hb.econnect.R.id.imgCapBg, 13);
        sViewsWithIds.put(com.hb.econnect.R.id.imgCapOvlay, 14);
        sViewsWithIds.put(com.hb.econnect.R.id.btnImgSnapshot, 15);
        sViewsWithIds.put(com.hb.econnect.R.id.txtTakeSnapshot, 16);
        sViewsWithIds.put(com.hb.econnect.R.id.btnPTZ, 17);
        sViewsWithIds.put(com.hb.econnect.R.id.playbackOvlay, 18);
        sViewsWithIds.put(com.hb.econnect.R.id.playbackTime, 19);
        sViewsWithIds.put(com.hb.econnect.R.id.banner_rl, 20);
        sViewsWithIds.put(com.hb.econnect.R.id.datePicker, 21);
        sViewsWithIds.put(com.hb.econnect.R.id.btnSearchRec, 22);
        sViewsWithIds.put(com.hb.econnect.R.id.btnClosePlayback, 23);
        sViewsWithIds.put(com.hb.econnect.R.id.ptzOvlay, 24);
        sViewsWithIds.put(com.hb.econnect.R.id.ptz_ctrl, 25);
        sViewsWithIds.put(com.hb.econnect.R.id.btnClosePtz, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQcamPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityQcamPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's alphabetical order, so indices jump around. For
        // example, bannerRl comes first but reads slot 20. The local field count of 2 covers
        // rlLock (id 0) and toolBar (id 1).
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[22]
            , (android.widget.DatePicker) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (com.xm.ui.widget.ptzview.PtzView) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (android.widget.GridLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The root has no public field, so it is kept here only to clear its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        setContainedBinding(this.rlLock);
        // Both nested bindings are registered as children, so they are rebound and observed
        // through this binding.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4, the bit with no variable, forces a full pass. The assignment drops bits
                // 0x1 and 0x2 because both children are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads its own bits under the lock, then asks toolBar and then rlLock, and returns
        // true at the first pending one.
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
        // With no variables declared, any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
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
        // Ids other than 0 and 1 fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only BR._all marks the lock child dirty, with bit 0x1. Field-level ids return false, so
        // no rebind is scheduled for them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // The toolbar change works the same way, with bit 0x2.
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
        // The bits reset before the children execute, so a change raised during their pass is
        // recorded again, not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar binds before the lock view, and the order is the same on every pass.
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
