/*
 * Six views of the layout are held as final fields, set once in the constructor, along with the
 * bindable item variable whose setter a concrete subclass supplies. The static inflate overloads
 * inflate R.layout.activity_comment through DataBindingUtil and cast the result to this type. When
 * no DataBindingComponent is given they use the default one. bind works the same way, but on a
 * view that is already inflated.
 */
package com.belledor.piriidui.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belledor.piriidcore.models.comment.CommentUser;

/**
 * Binding for activity_comment: the comment list, the reply bar naming the user replied to (the
 * item variable) and the input row with its send button.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView closeReply;
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final EditText commentEditText;
    @NonNull
    public final RecyclerView commentRecycler;
    @NonNull
    public final ImageButton commentSendBtn;
    // variables
    @Bindable
    protected CommentUser mItem;
    /**
     * The component, root and local field count go straight to ViewDataBinding; the view arguments
     * are stored as given, with no lookup here.
     */
    protected ActivityCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , ImageView closeReply
        , LinearLayout commentContainer
        , EditText commentEditText
        , RecyclerView commentRecycler
        , ImageButton commentSendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.closeReply = closeReply;
        this.commentContainer = commentContainer;
        this.commentEditText = commentEditText;
        this.commentRecycler = commentRecycler;
        this.commentSendBtn = commentSendBtn;
    }
    /**
     * The concrete binding implements this; getItem reads back mItem, which is null until an item
     * is set.
     */
    public abstract void setItem(@Nullable CommentUser item);
    @Nullable
    public CommentUser getItem() {
        return mItem;
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload is the same as the next one, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Whether the inflated view is attached to root follows attachToRoot; the cast assumes the
        // binding DataBindingUtil creates for this layout extends this class.
        return (ActivityCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.activity_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and the view is not attached, so the caller must place getRoot() in a
        // view hierarchy itself.
        return (ActivityCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.belledor.piriidui.R.layout.activity_comment, null, false, bindingComponent);
    }
    public static ActivityCommentBinding bind(@NonNull View view) {
        // This overload is the same as the next one, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected ViewDataBinding.bind is given the layout id, so it binds the existing view
        // instead of inflating a new one.
        return (ActivityCommentBinding)bind(bindingComponent, view, com.belledor.piriidui.R.layout.activity_comment);
    }
}
