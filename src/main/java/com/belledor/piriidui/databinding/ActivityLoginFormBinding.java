/*
 * Declares the view binding for the activity_login_form layout. It exposes the scroll container,
 * the email and password input layouts, the sign-in card, the forgot-password text, the title and
 * the included toolbar binding as final fields. The static inflate and bind overloads all reach
 * DataBindingUtil with the activity_login_form layout id, substituting the default binding
 * component when none is passed. A subclass resolves the views and passes them to the protected
 * constructor, which registers the toolbar as a child binding.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class ActivityLoginFormBinding extends ViewDataBinding {
  /**
   * The scroll container that wraps the form content, held as a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final CardView signInButton;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding of the included toolbar layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final PiriIdToolbarLayoutBinding toolbarLayout;

  protected ActivityLoginFormBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView contentLayout, TextInputLayout emailLayout,
      TextView forgotPasswordButton, TextInputLayout passwordLayout, CardView signInButton,
      TextView title, PiriIdToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.emailLayout = emailLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordLayout = passwordLayout;
    this.signInButton = signInButton;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as contained, so its rebind requests go through this binding.
    setContainedBinding(this.toolbarLayout);
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers without a custom DataBindingComponent can use the
    // shorter form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id picks the binding class, which makes the cast hold; attachToRoot matters only
    // when root is non-null.
    return (ActivityLoginFormBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_form, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root comes back detached and without parent layout
    // parameters.
    return (ActivityLoginFormBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login_form, null, false, bindingComponent);
  }

  public static ActivityLoginFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginFormBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view; the cast assumes the view came from activity_login_form.
    return (ActivityLoginFormBinding)bind(bindingComponent, view, R.layout.activity_login_form);
  }
}
