/*
 * Holds typed handles for the update-password layout: two text input layouts, a save card and the
 * included toolbar binding. It also offers the static inflate and bind entry points that build
 * these handles. Each entry point calls DataBindingUtil with the activity_update_password layout
 * id, falls back to the default binding component when none is given, and casts the result to this
 * type.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.support.design.widget.TextInputLayout passwordAgainLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout passwordLayout;
    @NonNull
    public final android.support.v7.widget.CardView saveButton;
    @NonNull
    public final PiriIdToolbarLayoutBinding toolbarLayout;
    /**
     * Receives views already resolved from the layout; _localFieldCount tells the superclass how
     * many observed fields to track.
     */
    protected ActivityUpdatePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.TextInputLayout passwordAgainLayout
        , android.support.design.widget.TextInputLayout passwordLayout
        , android.support.v7.widget.CardView saveButton
        , PiriIdToolbarLayoutBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordAgainLayout = passwordAgainLayout;
        this.passwordLayout = passwordLayout;
        this.saveButton = saveButton;
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as a contained child of this binding, so the library
        // handles it as part of this binding.
        setContainedBinding(this.toolbarLayout);
    }
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because this layout id produces a binding of this type.
        return (ActivityUpdatePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.activity_update_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Needs no parent, so the default component is supplied and the call goes to the
        // two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // anywhere.
        return (ActivityUpdatePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.activity_update_password, null, false, bindingComponent);
    }
    public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
        // Same as the overload below, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works on a view already inflated from activity_update_password instead of inflating a
        // new one.
        return (ActivityUpdatePasswordBinding)bind(bindingComponent, view, com.belledor.piriidui.R.layout.activity_update_password);
    }
}
