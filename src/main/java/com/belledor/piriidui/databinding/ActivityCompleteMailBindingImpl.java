/*
 * Builds the concrete binding for activity_complete_mail. It maps the inflated view tree into
 * numbered slots, passes them to the abstract parent, and tracks pending work in a bit mask.
 * Construction calls invalidateAll, which marks the whole layout dirty, invalidates the included
 * toolbar and schedules a rebind. Change notices from the toolbar set a bit through onFieldChange,
 * and executeBindings clears the mask and then runs the toolbar's own pending bindings. Every read
 * and write of mDirtyFlags happens while holding this object's lock.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class ActivityCompleteMailBindingImpl extends ActivityCompleteMailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up five slots: 0 is the root, 1 the included toolbar, and 2 to 4 the views with ids
        // listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view in slot 0 includes piri_id_toolbar_layout, and its binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"piri_id_toolbar_layout"},
            new int[] {1},
            new int[] {com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // Maps view ids to slots; for example R.id.email_layout goes to slot 3, which the
        // constructor casts to TextInputLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.title, 2);
        sViewsWithIds.put(com.belledor.piriidui.R.id.email_layout, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.update_mail_button, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation; the all-ones start value is
     * overwritten with 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompleteMailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteMailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, one for the toolbar binding, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[1]
            , (android.support.v7.widget.CardView) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout's marker tag on the root view; setRootTag then stores this binding on
        // root so DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier per-field bits are replaced by the single
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately to make sure its views
        // are rebound too.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Accepts every variable id and stores nothing.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only a change to all properties marks the toolbar dirty and returns true; any other
        // property id returns false and leaves the mask alone.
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
            // Reads and clears the mask under the lock, so a change arriving during this pass sets
            // bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
}
