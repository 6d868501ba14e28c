/*
 * Declares the view binding for the activity_login layout. It exposes the text views, divider
 * line, login card and two included layout bindings, social logins and toolbar, as final fields.
 * The static inflate and bind overloads resolve to DataBindingUtil with the activity_login layout
 * id and fill in the default binding component when the caller passes none. A subclass supplies
 * the resolved views to the protected constructor, which also registers both included bindings as
 * children.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomButton;

  @NonNull
  public final TextView emailLoginText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView or;

  @NonNull
  public final CardView piriLoginCard;

  /**
   * Holds the binding of the included social login layout rather than a view.
   */
  @NonNull
  public final SocialLoginLayoutBinding socialLogins;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding of the included toolbar layout rather than a view.
   */
  @NonNull
  public final PiriIdToolbarLayoutBinding toolbarLayout;

  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView bottomButton, TextView emailLoginText, View line, TextView or,
      CardView piriLoginCard, SocialLoginLayoutBinding socialLogins, TextView title,
      PiriIdToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButton = bottomButton;
    this.emailLoginText = emailLoginText;
    this.line = line;
    this.or = or;
    this.piriLoginCard = piriLoginCard;
    this.socialLogins = socialLogins;
    // Each included binding is registered as contained so its rebind requests go through this
    // binding; both social logins and toolbar need this.
    setContainedBinding(this.socialLogins);
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class, making the cast valid; attachToRoot only takes
    // effect with a non-null root.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the view is detached and no parent layout parameters are
    // applied.
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view; the cast assumes it was inflated from activity_login.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
