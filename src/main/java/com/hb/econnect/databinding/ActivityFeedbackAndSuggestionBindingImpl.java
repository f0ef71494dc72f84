/*
 * Builds the binding for the feedback layout. mapBindings fills a 10-slot array from the inflated
 * tree, and the private constructor passes the slots to ActivityFeedbackAndSuggestionBinding and
 * registers the included toolbar and lock bindings as children. The layout declares no variables,
 * so the only binding work is keeping those two children current. One dirty-flag long records
 * pending work: invalidateAll and the change handlers set it, and executeBindings clears it before
 * running the children.
 */
package com.hb.econnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hb.econnect.R;

public class ActivityFeedbackAndSuggestionBindingImpl extends ActivityFeedbackAndSuggestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the lock container. The toolbar include goes in slot 2
        // under the root, and the lock include in slot 3 under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {3},
            new int[] {R.layout.activity_lock});
        // The six id-only views take slots 4 to 9, in the order listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svFeedback, 4);
        sViewsWithIds.put(R.id.linearMain, 5);
        sViewsWithIds.put(R.id.txtDescription, 6);
        sViewsWithIds.put(R.id.edtFeedback, 7);
        sViewsWithIds.put(R.id.txtLength, 8);
        sViewsWithIds.put(R.id.txtBtnSubmit, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityFeedbackAndSuggestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count: two containers, two includes and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackAndSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in superclass parameter order. For example, slot 7, the edit text,
        // comes first, and slot 8, the length text, comes last.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (com.hb.econnect.databinding.ToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags left on the root and the lock container once their slots are
        // filled.
        this.relativLock.setTag(null);
        setContainedBinding(this.rlLock);
        // After this call, a change in the toolbar binding arrives in onFieldChange as local id 1.
        setContainedBinding(this.toolBar);
        // Tags the root with this binding so a later lookup from the view finds the same object.
        setRootTag(root);
        // Runs invalidateAll so the first pass happens without an outside call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 means rebind everything. It replaces the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        // The lock child is invalidated too, so its executeBindings clears its own flags in the
        // same pass.
        rlLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, under the same monitor the change handlers
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child also counts as pending, even when this binding's flags are 0.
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
        // No value is kept; true comes back whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar and the lock get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 goes to the lock handler and id 1 to the toolbar handler; anything else returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.hb.econnect.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // For example, flags of 0 become 0x1. Any fieldId other than 0 leaves the flags alone and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.hb.econnect.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule as the lock handler, setting bit 0x2 for the toolbar.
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
            // Reset before the children run, so a bit set during their pass is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings. The order is the toolbar, then the
        // lock.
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
