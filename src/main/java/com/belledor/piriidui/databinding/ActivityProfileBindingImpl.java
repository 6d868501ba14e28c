/*
 * Connects the profile screen's views, including an included toolbar binding, through the Android
 * data binding library. The constructor gathers 13 slots, passes the views and the toolbar child
 * to the base class with one local field, then invalidates. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the toolbar child, so parent and
 * child stay in step. The screen itself holds no bindable values.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

/**
 * Bindings array: 0 root, 1 toolbar include, 2 to 12 views with ids; 13 slots. The layout has no
 * expressions, so the only binding work is the toolbar child's.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that the root (slot 0) includes piri_id_toolbar_layout and that its binding
        // goes in slot 1. mapBindings creates that child binding there, which is why the
        // constructor can cast bindings[1] to PiriIdToolbarLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"piri_id_toolbar_layout"},
            new int[] {1},
            new int[] {com.belledor.piriidui.R.layout.piri_id_toolbar_layout});
        // Slots 2 to 12 must agree with the casts in the private constructor, which passes the
        // views to the base class in its own field order rather than in slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belledor.piriidui.R.id.profile_image_card, 2);
        sViewsWithIds.put(com.belledor.piriidui.R.id.profile_image, 3);
        sViewsWithIds.put(com.belledor.piriidui.R.id.nick_name, 4);
        sViewsWithIds.put(com.belledor.piriidui.R.id.location, 5);
        sViewsWithIds.put(com.belledor.piriidui.R.id.title, 6);
        sViewsWithIds.put(com.belledor.piriidui.R.id.change_email, 7);
        sViewsWithIds.put(com.belledor.piriidui.R.id.change_password, 8);
        sViewsWithIds.put(com.belledor.piriidui.R.id.settings, 9);
        sViewsWithIds.put(com.belledor.piriidui.R.id.settings_activity, 10);
        sViewsWithIds.put(com.belledor.piriidui.R.id.subscription_activity, 11);
        sViewsWithIds.put(com.belledor.piriidui.R.id.logout, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, sized for the single field that onFieldChange handles as
        // index 0: the toolbar child.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.AppCompatImageView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh of this binding. The toolbar child is invalidated
                // separately on the next line so that its own flags are set too.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending here, so anything waiting on this binding
        // also waits for the child.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included toolbar observes the same lifecycle as the screen.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Accepts any id and value and reports success, though nothing is stored.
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
    /**
     * Only a BR._all change reported by the toolbar sets bit 0x1 and returns true, which asks for
     * a rebind. A change to a single field returns false and is ignored.
     */
    private boolean onChangeToolbarLayout(com.belledor.piriidui.databinding.PiriIdToolbarLayoutBinding ToolbarLayout, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Only the reset matters here, because neither bit drives a view update in this
            // layout.
            mDirtyFlags = 0;
        }
        // Runs the toolbar child's pending bindings as part of this pass.
        executeBindingsOn(toolbarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
