/*
 * Declares the view binding for the activity_profile layout. It exposes the profile image and its
 * card, name and location text, several text views used as actions, the title and the included
 * toolbar binding as final fields. The static inflate and bind overloads all reach DataBindingUtil
 * with the activity_profile layout id and supply the default binding component when the caller
 * gives none. A subclass resolves the views and passes them, in parameter order, to the protected
 * constructor, which also registers the toolbar as a child binding.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeEmail;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView nickName;

  /**
   * The image view inside profileImageCard, typed as AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final CardView profileImageCard;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView settingsActivity;

  @NonNull
  public final TextView subscriptionActivity;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding of the included toolbar layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final PiriIdToolbarLayoutBinding toolbarLayout;

  /**
   * Views arrive as arguments in alphabetical order of their field names, not in layout order, so
   * a subclass must match this order exactly.
   */
  protected ActivityProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView changeEmail, TextView changePassword, TextView location,
      TextView logout, TextView nickName, AppCompatImageView profileImage,
      CardView profileImageCard, TextView settings, TextView settingsActivity,
      TextView subscriptionActivity, TextView title, PiriIdToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmail = changeEmail;
    this.changePassword = changePassword;
    this.location = location;
    this.logout = logout;
    this.nickName = nickName;
    this.profileImage = profileImage;
    this.profileImageCard = profileImageCard;
    this.settings = settings;
    this.settingsActivity = settingsActivity;
    this.subscriptionActivity = subscriptionActivity;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as contained, so its rebind requests go through this binding
    // instead of being scheduled separately.
    setContainedBinding(this.toolbarLayout);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component so callers need not supply a DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class, which is what makes the cast valid; attachToRoot
    // only takes effect when root is non-null.
    return (ActivityProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the returned root is detached and no parent layout parameters
    // are applied to it.
    return (ActivityProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_profile, null, false, bindingComponent);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view under this layout id; the cast assumes the view was inflated
    // from activity_profile.
    return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
  }
}
