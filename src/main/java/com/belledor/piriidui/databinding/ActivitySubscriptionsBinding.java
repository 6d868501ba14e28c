/*
 * Declares the typed view fields of the subscriptions screen and the static ways to obtain a
 * binding for it. The inflate overloads inflate R.layout.activity_subscriptions through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from that layout. Each
 * overload without a component argument uses DataBindingUtil's default component. A subclass
 * supplies the views to the protected constructor.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

/**
 * Binding for R.layout.activity_subscriptions: a text line, a guideline, the list and the included
 * toolbar.
 */
public abstract class ActivitySubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView fetchData;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PiriIdToolbarLayoutBinding toolbarLayout;

  /**
   * _localFieldCount is passed straight to the base class, which sizes its set of observed fields
   * by it.
   */
  protected ActivitySubscriptionsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView fetchData, Guideline guideline, RecyclerView recycler,
      PiriIdToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fetchData = fetchData;
    this.guideline = guideline;
    this.recycler = recycler;
    this.toolbarLayout = toolbarLayout;
    // Links the included toolbar binding to this one as its child.
    setContainedBinding(this.toolbarLayout);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the layout's binding class is this type. With attachToRoot false the
    // view is not added to root, and root only supplies layout params.
    return (ActivitySubscriptionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_subscriptions, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // There is no parent here, so the inflated view is neither attached to a container nor given
    // layout params from one.
    return (ActivitySubscriptionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_subscriptions, null, false, bindingComponent);
  }

  public static ActivitySubscriptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySubscriptionsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the layout id so that the binding for activity_subscriptions is the one created for
    // view.
    return (ActivitySubscriptionsBinding)bind(bindingComponent, view, R.layout.activity_subscriptions);
  }
}
