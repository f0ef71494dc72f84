/*
 * Binds the activity_webview layout: it finds the root, the web view, the four relative layouts,
 * the image view and a lock container that holds the included activity_lock layout, then hands
 * them to the base binding's fields. The static tables tell mapBindings which array slot each view
 * or nested binding fills, and the private constructor reads those slots back in a fixed order.
 * One dirty-flag word, locked by synchronizing on this, records whether the nested lock binding
 * changed or everything needs a refresh. Rebinding only clears that word and passes the work to
 * the nested lock binding, since there are no variables of its own.
 */
package com.hb.econnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count given to mapBindings: slot 0 is the root, 1 the lock
        // container, 2 the nested lock binding, and 3 to 7 the views found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 holds the activity_lock layout, and its binding object is stored in
        // slot 2, which the constructor casts to ActivityLockBinding.
        sIncludes.setIncludes(1, 
            new String[] {"activity_lock"},
            new int[] {2},
            new int[] {com.hb.econnect.R.layout.activity_lock});
        // Maps plain resource IDs to slots so that views without binding tags still land in the
        // array; for example webView ends up in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hb.econnect.R.id.webView, 3);
        sViewsWithIds.put(com.hb.econnect.R.id.rlProgressBar, 4);
        sViewsWithIds.put(com.hb.econnect.R.id.rlBottom, 5);
        sViewsWithIds.put(com.hb.econnect.R.id.imgAddDvr, 6);
        sViewsWithIds.put(com.hb.econnect.R.id.rlWhite, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the nested rlLock binding is field 0. Each
        // cast index must match the slot numbers set in the static block.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.hb.econnect.databinding.ActivityLockBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // them.
        this.mboundView0.setTag(null);
        this.relativLock.setTag(null);
        // Registers the nested binding as a child, so its changes come back through onFieldChange
        // as local field 0.
        setContainedBinding(this.rlLock);
        setRootTag(root);
        // Sets the full-refresh flag and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits just above the single field flag 0x1 and marks a full refresh. The
                // nested binding is also invalidated, so both sides rebind.
                mDirtyFlags = 0x2L;
        }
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
        // The child is checked outside the lock, so a pending child reports true even when this
        // binding's own flags are clear.
        if (rlLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRlLock((com.hb.econnect.databinding.ActivityLockBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlLock(com.hb.econnect.databinding.ActivityLockBinding RlLock, int fieldId) {
        // Field id 0 is the library's whole-object change. For example, onFieldChange(0, lock, 0)
        // sets bit 0x1 and returns true, so the base class schedules a rebind; any other field id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change raised while the child
            // binds sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rlLock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RlLock
    flag mapping end*/
}
