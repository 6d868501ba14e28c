/*
 * Connects the comment_sub_item layout to code for one comment row: it exposes final references to
 * the row's views and holds four bindable inputs, which are the comment, a user vote count, an
 * event listener and the row position. Subclasses implement the setters. The getters return
 * whatever those setters last stored in the protected fields. Every static inflate and bind
 * overload ends in DataBindingUtil or the base bind call with R.layout.comment_sub_item. When the
 * caller passes no binding component, the overloads use the default one.
 */
package com.belledor.piriidui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belledor.piriidcore.models.comment.Comment;
import com.belledor.piriidui.R;
import com.belledor.piriidui.comment.CommentAdapter;

/**
 * A subclass must assign the matching protected field in each abstract setter, because the getters
 * below read those fields directly.
 */
public abstract class CommentSubItemBinding extends ViewDataBinding {
  @NonNull
    public final TextView comment;
  @NonNull
    public final TextView dislikeCount;
  @NonNull
    public final CardView dislikeIcon;
  @NonNull
    public final ProgressBar dislikeProgress;
  @NonNull
    public final TextView likeCount;
  @NonNull
    public final CardView likeIcon;
  @NonNull
    public final ProgressBar likeProgress;
  @NonNull
    public final ImageView profileImage;
  @NonNull
    public final CardView profileImageCard;
  @NonNull
    public final TextView profileName;
  @NonNull
    public final TextView reply;
  @NonNull
    public final ImageView report;
  /**
   * report0 to report4 are five separate report choices next to reportCancel; reportGroup is a
   * ConstraintLayout Group, which sets visibility for all the views it references at once.
   */
  @NonNull
    public final TextView report0;
  @NonNull
    public final TextView report1;
  @NonNull
    public final TextView report2;
  @NonNull
    public final TextView report3;
  @NonNull
    public final TextView report4;
  @NonNull
    public final TextView reportCancel;
  @NonNull
    public final Group reportGroup;
  @Bindable
  protected Comment mItem;
  /**
   * This is a boxed Integer, so null is a legal value distinct from zero; the same holds for
   * mPosition.
   */
  @Bindable
  protected Integer mUserCount;
  @Bindable
  protected CommentAdapter.ItemEventListener mEventListener;
  @Bindable
  protected Integer mPosition;
  protected CommentSubItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView comment, TextView dislikeCount, CardView dislikeIcon, ProgressBar dislikeProgress,
      TextView likeCount, CardView likeIcon, ProgressBar likeProgress, ImageView profileImage,
      CardView profileImageCard, TextView profileName, TextView reply, ImageView report,
      TextView report0, TextView report1, TextView report2, TextView report3, TextView report4,
      TextView reportCancel, Group reportGroup) {
    // The root view and local field count go to the base class first; each view field is final and
    // is assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.dislikeCount = dislikeCount;
    this.dislikeIcon = dislikeIcon;
    this.dislikeProgress = dislikeProgress;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeProgress = likeProgress;
    this.profileImage = profileImage;
    this.profileImageCard = profileImageCard;
    this.profileName = profileName;
    this.reply = reply;
    this.report = report;
    this.report0 = report0;
    this.report1 = report1;
    this.report2 = report2;
    this.report3 = report3;
    this.report4 = report4;
    this.reportCancel = reportCancel;
    this.reportGroup = reportGroup;
  }
  public abstract void setItem(@Nullable Comment item);
  @Nullable
  public Comment getItem() {
    return mItem;
  }
  public abstract void setUserCount(@Nullable Integer userCount);
  @Nullable
  public Integer getUserCount() {
    return mUserCount;
  }
  public abstract void setEventListener(@Nullable CommentAdapter.ItemEventListener eventListener);
  @Nullable
  public CommentAdapter.ItemEventListener getEventListener() {
    return mEventListener;
  }
  public abstract void setPosition(@Nullable Integer position);
  @Nullable
  public Integer getPosition() {
    return mPosition;
  }
  @NonNull
  public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is shorthand for the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the binding created for comment_sub_item is this class or a
    // subclass.
    return (CommentSubItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.comment_sub_item, root, attachToRoot, component);
  }
  @NonNull
  public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommentSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return (CommentSubItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.comment_sub_item, null, false, component);
  }
  public static CommentSubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static CommentSubItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This wraps an already inflated view instead of inflating one; the layout id tells the base
    // class which binding to build.
    return (CommentSubItemBinding)bind(component, view, R.layout.comment_sub_item);
  }
}
