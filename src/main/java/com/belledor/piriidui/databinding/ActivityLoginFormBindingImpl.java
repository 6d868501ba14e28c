/*
 * Builds the concrete binding for activity_login_form. It maps eight view slots into the abstract
 * parent, with the toolbar as its single included binding, and tracks pending work in a two-bit
 * mask. Construction calls invalidateAll to mark everything dirty, invalidate the toolbar and
 * schedule a rebind. A change to all of the toolbar's properties sets a bit through onFieldChange,
 * and executeBindings clears the mask and runs the toolbar's pending bindings. The mask is only
 * read or written while holding this object's lock.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class ActivityLoginFormBindingImpl extends ActivityLoginFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up eight slots: 0 is the root, 1 the included toolbar, and 2 to 7 the views with
        // ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 includes piri_id_toolbar_layout, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"piri_id_toolbar_layout"},
            new int[] {1},
            new int[] {com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // Maps ids to slots; for example R.id.password_layout goes to slot 5, cast to
        // TextInputLayout in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.content_layout, 2);
        sViewsWithIds.put(com.belledor.piriidui.R.id.title, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.email_layout, 4);
        sViewsWithIds.put(com.belledor.piriidui.R.id.password_layout, 5);
        sViewsWithIds.put(com.belledor.piriidui.R.id.sign_in_button, 6);
        sViewsWithIds.put(com.belledor.piriidui.R.id.forgot_password_button, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginFormBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the toolbar binding, which onFieldChange
        // receives as id 0.
        super(bindingComponent, root, 1
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.support.design.widget.TextInputLayout) bindings[5]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag so setRootTag can store this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-invalidation bit set.
                mDirtyFlags = 0x2L;
        }
        // The toolbar tracks its own flags, so it is invalidated separately for its views to be
        // rebound.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; otherwise the result depends on the toolbar
            // binding.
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
        // Only the all-properties id marks the toolbar dirty and returns true; other ids return
        // false.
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
            // Reads and zeroes the mask under the lock, so changes during the pass remain for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
}
