/*
 * Exposes the three sign-in buttons of social_login_layout as typed final fields and provides the
 * static entry points for getting a binding of that layout. Each inflate overload goes through
 * DataBindingUtil.inflate with R.layout.social_login_layout, and each bind overload wraps a view
 * already inflated from it. Overloads without a component pass DataBindingUtil's default one. A
 * subclass supplies the buttons through the protected constructor.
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

import com.belledor.piriidui.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Binding for social_login_layout: the Facebook, Google and Twitter sign-in buttons that the login
 * screen hands to PiriIdLogin. It declares no bindable variables.
 */
public abstract class SocialLoginLayoutBinding extends ViewDataBinding {
  @NonNull
    public final LoginButton facebookLoginButton;
  @NonNull
    public final SignInButton googleLoginButton;
  @NonNull
    public final TwitterLoginButton twitterLoginButton;
  /**
   * _localFieldCount goes straight to the base class, which sizes its observed-field tracking by
   * it; the buttons are stored as given.
   */
  protected SocialLoginLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LoginButton facebookLoginButton, SignInButton googleLoginButton, TwitterLoginButton twitterLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.twitterLoginButton = twitterLoginButton;
  }
  @NonNull
  public static SocialLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SocialLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the layout resolving to a SocialLoginLayoutBinding subtype. With
    // attachToRoot false, root only supplies layout params and the view is not added to it.
    return (SocialLoginLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.social_login_layout, root, attachToRoot, component);
  }
  @NonNull
  public static SocialLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SocialLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null root and false, so the view is inflated detached and without a parent's layout
    // params.
    return (SocialLoginLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.social_login_layout, null, false, component);
  }
  public static SocialLoginLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from social_login_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SocialLoginLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the social_login_layout binding, and the result is cast to this type.
    return (SocialLoginLayoutBinding)bind(component, view, R.layout.social_login_layout);
  }
}
