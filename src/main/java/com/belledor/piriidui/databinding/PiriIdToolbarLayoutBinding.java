/*
 * Connects the piri_id_toolbar_layout layout, exposing its back icon, title text and Toolbar as
 * final fields for callers to configure directly. It holds no bindable variables. Each static
 * inflate overload goes through DataBindingUtil with that layout id, and each bind overload goes
 * through the base bind call. When the caller passes no binding component, they use the default
 * one.
 */
package com.belledor.piriidui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidui.R;

public abstract class PiriIdToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
    public final AppCompatImageView back;
  @NonNull
    public final TextView title;
  @NonNull
    public final Toolbar toolbar;
  /**
   * The three views are given by a subclass that has already located them, and each is assigned
   * once here.
   */
  protected PiriIdToolbarLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.toolbar = toolbar;
  }
  @NonNull
  public static PiriIdToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is shorthand for the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PiriIdToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the binding created for piri_id_toolbar_layout is this class or a
    // subclass.
    return (PiriIdToolbarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.piri_id_toolbar_layout, root, attachToRoot, component);
  }
  @NonNull
  public static PiriIdToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PiriIdToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The toolbar root is returned detached, so the caller must attach it to a parent.
    return (PiriIdToolbarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.piri_id_toolbar_layout, null, false, component);
  }
  public static PiriIdToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PiriIdToolbarLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // This binds an already inflated toolbar view; the layout id tells the base which binding to
    // build for it.
    return (PiriIdToolbarLayoutBinding)bind(component, view, R.layout.piri_id_toolbar_layout);
  }
}
