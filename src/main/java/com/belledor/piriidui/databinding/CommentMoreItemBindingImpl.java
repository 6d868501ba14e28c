/*
 * Binds the row that offers more comments: one text view shows the MoreComment count followed by a
 * fixed suffix, and one click listener reports taps to the event listener with the current item
 * and position. Setters mark dirty bits and request a rebind. executeBindings clears the bits
 * under the lock, rebuilds the text when the item or full-refresh bit is set, and attaches the
 * listener only on a full refresh. The listener and position are read at tap time, so their bits
 * change no view.
 */
package com.belledor.piriidui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;

public class CommentMoreItemBindingImpl extends CommentMoreItemBinding implements com.belledor.piriidui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;


    /**
     * With no included layouts and no id-only views, mapBindings needs two slots: the root at 0
     * and the text view at 1.
     */
    public CommentMoreItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentMoreItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreCommentItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 1);
        // Requests the first full bind; bit 0x10 lies in both masks used by executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x10 alone, which still reruns
     * every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.belledor.piriidcore.models.comment.MoreComment) variable);
        }
        else if (BR.userCount == variableId) {
            setUserCount((java.lang.Integer) variable);
        }
        else if (BR.eventListener == variableId) {
            setEventListener((com.belledor.piriidui.comment.CommentAdapter.ItemEventListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belledor.piriidcore.models.comment.MoreComment Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Only stores the count: it sets no dirty bit and requests no rebind, and neither
     * executeBindings nor the click handler reads mUserCount.
     */
    @Override
    public void setUserCount(@Nullable java.lang.Integer UserCount) {
        this.mUserCount = UserCount;
    }
    @Override
    public void setEventListener(@Nullable com.belledor.piriidui.comment.CommentAdapter.ItemEventListener EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventListener);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed under the lock before any view work, so a setter called
     * during this pass marks the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belledor.piriidcore.models.comment.MoreComment item = mItem;
        int itemCount = 0;
        com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener = mEventListener;
        java.lang.StringBuilder itemCountJavaLangStringConcatItemCount = null;
        java.lang.String javaLangStringItemCountSTringTaneDahYorum = null;
        java.lang.Integer position = mPosition;

        // A null item leaves itemCount at 0, so the text still shows a number. Example: a count of
        // 5 builds "5" and then "5 tane daha yorum".
        if ((dirtyFlags & 0x11L) != 0) {


                if (item != null) {
                    // read item.count
                    itemCount = item.getCount();
                }


                // read ("")+(item.count)
                itemCountJavaLangStringConcatItemCount = new java.lang.StringBuilder().append("").append(itemCount);
                // read ("")+(item.count)+(" tane daha yorum")
                javaLangStringItemCountSTringTaneDahYorum = itemCountJavaLangStringConcatItemCount + " tane daha yorum";
        }

        // Only a full refresh attaches the listener; it needs no re-attaching because the handler
        // reads the latest inputs itself.
        if ((dirtyFlags & 0x10L) != 0) {

            this.moreCommentItem.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreCommentItem, javaLangStringItemCountSTringTaneDahYorum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventListener != null
        boolean eventListenerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // eventListener
        com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener = mEventListener;
        // item
        com.belledor.piriidcore.models.comment.MoreComment item = mItem;



        // eventListener != null
        eventListenerJavaLangObjectNull = (eventListener) != (null);
        // There is no sourceId check, since this row has a single callback, id 1. A tap with no
        // listener set does nothing; item and position are passed on even when null.
        if (eventListenerJavaLangObjectNull) {




            eventListener.onMoreClick(item, position);
        }
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): eventListener
        flag 3 (0x8L): position
        flag 4 (0x10L): null
    flag mapping end*/
}
