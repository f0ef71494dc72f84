/*
 * Concrete binding for activity_aboutus. It locates every view once, wires in the toolbar and lock
 * sub-bindings, and keeps a dirty-flag word that decides when they must rebind. Static tables say
 * where each included layout and each view with an id lands in a 14-slot array that mapBindings
 * fills, and the private constructor then picks those slots by index for the base class.
 * invalidateAll, the change handlers and executeBindings share mDirtyFlags under
 * synchronized(this), and each also forwards work to toolBar and rlLock.
 */
package com.hb.econnect.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hb.econnect.BR;
import com.hb.econnect.R;

public class ActivityAboutusBindingImpl extends ActivityAboutusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 the root, 1 relativeLock, 2 the toolbar include, 3 the lock include, and 4
        // to 13 the views with ids below. Changing the layout means keeping these indices in step
        // with the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Includes under slot 0, the root: the toolbar layout is stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // Slot 1, the relativeLock container, holds the activity_lock include, which is stored in
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svAboutUs, 4);
        sViewsWithIds.put(R.id.txtVersionName, 5);
        sViewsWithIds.put(R.id.txtCopyright, 6);
        sViewsWithIds.put(R.id.txtDummy, 7);
        sViewsWithIds.put(R.id.txtVlcLib, 8);
        sViewsWithIds.put(R.id.txtApacheLink, 9);
        sViewsWithIds.put(R.id.txtApacheLink1, 10);
        sViewsWithIds.put(R.id.txtApacheLink2, 11);
        sViewsWithIds.put(R.id.txtApacheLink3, 12);
        sViewsWithIds.put(R.id.txtApacheLink4, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAboutusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the Object[14] that the private
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAboutusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: field 0 watches rlLock and field 1 watches toolBar, matching
        // onFieldChange. Arguments follow the base constructor order, not slot order; for example,
        // toolBar comes from slot 2 but is passed after rlLock from slot 3.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relativeLock.setTag(null);
        // Registers both nested bindings so this binding becomes their container.
        setContainedBinding(this.rlLock);
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // The field initialiser leaves all flag bits set. This call replaces them with 0x4 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 from the mapping below, the whole-binding bit. The children are
                // invalidated outside the lock.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; the children are only
            // asked when those flags are clear.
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
        // Ignores both arguments and reports true for every id; nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so both nested bindings observe the same lifecycle as this
        // one.
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 and 1 exist. Any other id returns false, which means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Only a BR._all change sets bit 0x1. A change reported for a single field of the child
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule for the toolbar, using bit 0x2.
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
            // Flags are cleared before the children run, so a change arriving during execution
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // toolBar executes before rlLock.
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
