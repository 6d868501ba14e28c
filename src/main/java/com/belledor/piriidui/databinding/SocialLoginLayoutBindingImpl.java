/*
 * Locates the social login buttons in an inflated view and keeps them through the Android data
 * binding library. The constructor runs mapBindings over four slots, passes the three buttons to
 * the base class, clears the root's tag and calls invalidateAll. executeBindings only resets the
 * dirty flag that this call set, setVariable accepts anything without storing it, and
 * onFieldChange always returns false.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.R;

/**
 * Concrete binding with no expressions or variables: slot 0 is the root, 1 to 3 the buttons found
 * by id.
 */
public class SocialLoginLayoutBindingImpl extends SocialLoginLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor casts bindings[1] to bindings[3] by these slot numbers, so a mismatch
        // here would cast the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.facebook_login_button, 1);
        sViewsWithIds.put(R.id.google_login_button, 2);
        sViewsWithIds.put(R.id.twitter_login_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SocialLoginLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the LinearLayout root at 0 and the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SocialLoginLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[1]
            , (com.google.android.gms.common.SignInButton) bindings[2]
            , (com.twitter.sdk.android.core.identity.TwitterLoginButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was needed only to locate it, so clearing it leaves the tag free for
        // other uses.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough for a full refresh. hasPendingBindings stays true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id, though there is no variable to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
