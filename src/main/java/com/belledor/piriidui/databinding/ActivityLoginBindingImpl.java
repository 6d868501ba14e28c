/*
 * Builds the concrete binding for activity_login. It maps nine view slots, including two included
 * layouts, into the abstract parent and tracks pending work in a three-bit mask. Construction
 * calls invalidateAll, which sets the full-invalidation bit, invalidates both included bindings
 * and schedules a rebind. Change notices from either included binding set their own bit through
 * onFieldChange, and executeBindings clears the mask and then runs social logins before the
 * toolbar. Access to mDirtyFlags always happens while holding this object's lock.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up nine slots: 0 is the root, 1 social logins, 2 the toolbar, and 3 to 8 the views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The three arrays line up by position, so social_login_layout fills slot 1 and
        // piri_id_toolbar_layout fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"social_login_layout", "piri_id_toolbar_layout"},
            new int[] {1, 2},
            new int[] {com.belledor.piriidui.R.layout.social_login_layout, com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // Maps ids to slots; for example R.id.bottom_button goes to slot 8, which becomes the
        // first view argument to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.title, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.or, 4);
        sViewsWithIds.put(com.belledor.piriidui.R.id.line, 5);
        sViewsWithIds.put(com.belledor.piriidui.R.id.piri_login_card, 6);
        sViewsWithIds.put(com.belledor.piriidui.R.id.email_login_text, 7);
        sViewsWithIds.put(com.belledor.piriidui.R.id.bottom_button, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a social logins change, 0x2 a toolbar change and 0x4 a full invalidation; the
     * constructor's invalidateAll overwrites the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields, one for each included binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[6]
            , (com.belledor.piriidui.databinding.SocialLoginLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout's marker tag on the root view before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, because the included bindings keep their
                // own flags and are invalidated next.
                mDirtyFlags = 0x4L;
        }
        socialLogins.invalidateAll();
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
        // Checks its own mask first, then each included binding in turn; if any one is pending,
        // the whole layout is pending.
        if (socialLogins.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to both included bindings.
        socialLogins.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Accepts every variable id and stores nothing.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change to all of the toolbar's properties arrives as localFieldId 1, sets
        // bit 0x2 and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeSocialLogins((com.belledor.piriidui.databinding.SocialLoginLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSocialLogins(com.belledor.piriidui.databinding.SocialLoginLayoutBinding SocialLogins, int fieldId) {
        // Any property id other than the all-properties id returns false without touching the
        // mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }
    private boolean onChangeToolbarLayout(com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding ToolbarLayout, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the mask to zero under the lock so changes made during the pass are kept for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Social logins are rebound before the toolbar, the same order invalidateAll uses.
        executeBindingsOn(socialLogins);
        executeBindingsOn(toolbarLayout);
    }
}
