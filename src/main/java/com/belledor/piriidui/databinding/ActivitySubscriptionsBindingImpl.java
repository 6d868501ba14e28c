/*
 * Binds the subscriptions screen layout, which has no variables of its own. A static table sends
 * the root's included toolbar layout to slot 1 and three id'd views to slots 2 to 4. The
 * constructor resolves the root view into a five-slot array and passes the typed views to the
 * superclass. A dirty-flag word records whether a rebind is pending, and invalidation, pending
 * checks, lifecycle owner and binding execution are all forwarded to the toolbar child.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class ActivitySubscriptionsBindingImpl extends ActivitySubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the slot count given to mapBindings. setIncludes(0, ...) places the
        // include under slot 0, the root, and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"piri_id_toolbar_layout"},
            new int[] {1},
            new int[] {com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // The constructor's casts depend on these slot numbers: fetch_data in slot 2 is read as a
        // TextView, recycler in slot 3 as a RecyclerView, and guideline in slot 4 as a Guideline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.fetch_data, 2);
        sViewsWithIds.put(com.belledor.piriidui.R.id.recycler, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.guideline, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivitySubscriptionsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view with the two static tables and fills a five-element
        // array, with the root ConstraintLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with work pending so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so bit 0 (toolbar) is dropped and only
                // bit 1, which maps to no variable, stays set; the child is invalidated separately
                // on the next line.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending; otherwise the
            // toolbar child decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar binding, the single local field declared in the
                // constructor.
                return onChangeToolbarLayout((com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0 and returns true; any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps flags raised during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work now, as part of this pass.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
