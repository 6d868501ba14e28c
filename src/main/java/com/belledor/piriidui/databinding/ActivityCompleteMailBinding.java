/*
 * Declares the view binding for the activity_complete_mail layout. It exposes the email input,
 * title, included toolbar binding and update card as final fields, and offers static entry points
 * that inflate that layout or bind an existing view. Every overload funnels into one of two
 * DataBindingUtil calls and supplies the default binding component when none is given. A concrete
 * subclass resolves the views and hands them to the protected constructor.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class ActivityCompleteMailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView title;

  /**
   * Holds the binding of the included toolbar layout, not a plain view; the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final PiriIdToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final CardView updateMailButton;

  protected ActivityCompleteMailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout emailLayout, TextView title,
      PiriIdToolbarLayoutBinding toolbarLayout, CardView updateMailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as contained in this one, so the child's rebind requests go
    // through this parent and are not scheduled on their own.
    setContainedBinding(this.toolbarLayout);
    this.updateMailButton = updateMailButton;
  }

  @NonNull
  public static ActivityCompleteMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component so callers without a custom DataBindingComponent can use
    // the shorter overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class, which is what makes the cast hold; attachToRoot
    // only takes effect when root is non-null.
    return (ActivityCompleteMailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_complete_mail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCompleteMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view comes back detached, and layout parameters a parent
    // would supply are not applied.
    return (ActivityCompleteMailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_complete_mail, null, false, bindingComponent);
  }

  public static ActivityCompleteMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCompleteMailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view under this layout id; the cast assumes the view came from
    // activity_complete_mail.
    return (ActivityCompleteMailBinding)bind(bindingComponent, view, R.layout.activity_complete_mail);
  }
}
