/*
 * Declares the binding for the comment_more_item layout: one text view and four bindable inputs (a
 * MoreComment, a position, a user count and an event listener) with getters, plus abstract setters
 * that the implementing class fills in. Static inflate and bind methods create a binding for that
 * layout through DataBindingUtil, or attach one to an existing view. They use the default
 * component unless one is passed.
 */
package com.belledor.piriidui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.piriidcore.models.comment.MoreComment;
import com.belledor.piriidui.comment.CommentAdapter;

public abstract class CommentMoreItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView moreCommentItem;

    @Bindable
    protected MoreComment mItem;

    @Bindable
    protected Integer mPosition;

    @Bindable
    protected Integer mUserCount;

    @Bindable
    protected CommentAdapter.ItemEventListener mEventListener;
    /**
     * localFieldCount goes straight to ViewDataBinding. The text view is exposed as a public final
     * field, so callers reach it without a lookup.
     */
    protected CommentMoreItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView moreCommentItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.moreCommentItem = moreCommentItem;
    }
    public abstract void setItem(@Nullable MoreComment item);
    @Nullable
    public MoreComment getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setUserCount(@Nullable java.lang.Integer userCount);
    @Nullable
    public Integer getUserCount() {
        return mUserCount;
    }

    public abstract void setEventListener(@Nullable com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener);
    @Nullable
    public CommentAdapter.ItemEventListener getEventListener() {
        return mEventListener;
    }

    @NonNull
    public static CommentMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the new view is added to root; with false, root is used only as the
     * parent for the inflated layout.
     */
    @NonNull
    public static CommentMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommentMoreItemBinding)DataBindingUtil.<CommentMoreItemBinding>inflate(inflater, com.belledor.piriidui.R.layout.comment_more_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommentMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view itself.
     */
    @NonNull
    public static CommentMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (CommentMoreItemBinding)DataBindingUtil.<CommentMoreItemBinding>inflate(inflater, com.belledor.piriidui.R.layout.comment_more_item, null, false, bindingComponent);
    }
    public static CommentMoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the layout id tells ViewDataBinding.bind which
     * binding to build for that view.
     */
    public static CommentMoreItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CommentMoreItemBinding)bind(bindingComponent, view, com.belledor.piriidui.R.layout.comment_more_item);
    }
}
