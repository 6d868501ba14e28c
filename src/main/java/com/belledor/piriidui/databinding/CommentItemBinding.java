/*
 * Declares the view handles for the comment row layout and four bindable variables: the Comment
 * item, an adapter event listener, the row position and a user count. The views include the
 * comment text, like and dislike cards with counts and progress bars, the profile image and name,
 * reply text, a report icon, five report option texts with a cancel text, and a constraint Group.
 * Getters return the protected fields as stored, while the setters are abstract and left to a
 * subclass. Static inflate and bind methods create or attach a binding for the comment_item layout
 * through DataBindingUtil.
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

/**
 * Every view field is final and set once in the constructor from the resolved layout.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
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
    /**
     * A constraint Group applies its visibility to every view it references in the layout.
     */
    @NonNull
    public final Group reportGroup;
    // variables
    @Bindable protected Comment mItem;
    @Bindable protected com.belledor.piriidui.comment.CommentAdapter.ItemEventListener mEventListener;
    /**
     * Boxed Integer, so null is possible; code that unboxes the getter's result must handle that.
     */
    @Bindable protected Integer mPosition;
    @Bindable protected Integer mUserCount;
    /**
     * The argument order follows the field list, and each argument is stored unchanged.
     */
    protected CommentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView comment
        , TextView dislikeCount
        , CardView dislikeIcon
        , ProgressBar dislikeProgress
        , TextView likeCount
        , CardView likeIcon
        , ProgressBar likeProgress
        , ImageView profileImage
        , CardView profileImageCard
        , TextView profileName
        , TextView reply
        , ImageView report
        , TextView report0
        , TextView report1
        , TextView report2
        , TextView report3
        , TextView report4
        , TextView reportCancel
        , Group reportGroup
    ) {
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
    /**
     * Abstract, so storing the value and any rebind it causes depend on the subclass.
     */
    public abstract void setItem(@Nullable Comment item);
    @Nullable
    public Comment getItem() {
        // Returns the field as last stored, or null if setItem has not been called.
        return mItem;
    }
    /**
     * The listener type is nested in CommentAdapter, and the subclass decides when it is used.
     */
    public abstract void setEventListener(@Nullable com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener);
    @Nullable
    public com.belledor.piriidui.comment.CommentAdapter.ItemEventListener getEventListener() {
        // Null until a listener is set.
        return mEventListener;
    }
    /**
     * Accepts null; getPosition then returns null as well.
     */
    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() {
        // Returns the boxed value as stored, with no default.
        return mPosition;
    }
    /**
     * Abstract like the other setters; no range check is made here.
     */
    public abstract void setUserCount(@Nullable Integer userCount);
    @Nullable
    public Integer getUserCount() {
        // Null until setUserCount is given a value.
        return mUserCount;
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the comment_item layout; with attachToRoot false, root only supplies layout
        // parameters.
        return (CommentItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.comment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unchecked")
    public static CommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false return a detached row view, for example one that a
        // list adapter attaches later.
        return (CommentItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.comment_item, null, false, bindingComponent);
    }
    public static CommentItemBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    public static CommentItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated from comment_item instead of inflating a new one.
        return (CommentItemBinding)bind(bindingComponent, view, com.belledor.piriidui.R.layout.comment_item);
    }
}
