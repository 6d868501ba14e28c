/*
 * Connects the mailing_subscription_item layout, exposing final references to its title,
 * description and switch views. It declares no bindable variables, so callers set view state
 * directly through these fields. The static inflate and bind overloads all resolve to that one
 * layout id. When the caller passes no binding component, they use the default one.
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
import android.widget.Switch;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class MailingSubscriptionItemBinding extends ViewDataBinding {
  @NonNull
    public final TextView desc;
  @NonNull
    public final Switch switch1;
  @NonNull
    public final TextView title;
  /**
   * The three views arrive already located by the subclass and are stored once; they cannot be
   * replaced afterwards.
   */
  protected MailingSubscriptionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView desc, Switch switch1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.switch1 = switch1;
    this.title = title;
  }
  @NonNull
  public static MailingSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is shorthand for the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MailingSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the binding created for mailing_subscription_item is this class or a
    // subclass.
    return (MailingSubscriptionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.mailing_subscription_item, root, attachToRoot, component);
  }
  @NonNull
  public static MailingSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MailingSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and the root is not attached, so the caller must add the returned root
    // view to a hierarchy.
    return (MailingSubscriptionItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.mailing_subscription_item, null, false, component);
  }
  public static MailingSubscriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static MailingSubscriptionItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This wraps an existing view instead of inflating one; the layout id selects which binding
    // class the base creates.
    return (MailingSubscriptionItemBinding)bind(component, view, R.layout.mailing_subscription_item);
  }
}
