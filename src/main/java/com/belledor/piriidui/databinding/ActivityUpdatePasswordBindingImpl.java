/*
 * Binds the update-password screen, which has no variables, so each rebind does nothing more than
 * bind the included toolbar. A static table sends the toolbar include to slot 1 and the password
 * field, repeat field and save button to slots 2 to 4. The constructor resolves those slots from
 * the root view and passes them to the superclass. A dirty-flag word shared by the synchronized
 * methods records pending work, and each lifecycle or invalidation call is also passed to the
 * toolbar child.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class ActivityUpdatePasswordBindingImpl extends ActivityUpdatePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, the toolbar include at 1 under parent slot 0, and the three id'd
        // views at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"piri_id_toolbar_layout"},
            new int[] {1},
            new int[] {com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // The slot order here differs from the superclass parameter order, so the constructor
        // reads slot 3 before slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.password_layout, 2);
        sViewsWithIds.put(com.belledor.piriidui.R.id.password_again_layout, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.save_button, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityUpdatePasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots using both static tables; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the toolbar binding, seen in onFieldChange as localFieldId 0.
        // passwordAgainLayout comes from slot 3 and passwordLayout from slot 2.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[2]
            , (android.support.v7.widget.CardView) bindings[4]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with 0x2, a bit that maps to no variable, which is
                // enough to make hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value and any bit set since the last pass both mean pending.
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
        // No variables exist to set; every call returns true without changing state.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar child gets the same owner so it can observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any localFieldId other than 0 falls through to false.
                return onChangeToolbarLayout((com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Changes to a single field of the toolbar are not flagged here; only BR._all sets bit 0.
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
            // Taken under the lock so a concurrent flag set is not lost between the read and the
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binding the child is the only work, since this layout binds no expressions of its own.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
