/*
 * Connects one comment row's views to four inputs: a Comment model, a user count, an event
 * listener and a position. Each setter stores its input, sets that input's bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the object lock and
 * updates only the views whose inputs changed. Ten click listeners, each carrying its own id,
 * route taps back into _internalCallbackOnClick, which reads the current item, position and
 * listener at tap time and calls the matching listener method. The listener and position bits
 * therefore change no view; they matter only when a tap arrives.
 */
package com.belledor.piriidui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;
import com.belledor.piriidui.R;

public class CommentItemBindingImpl extends CommentItemBinding implements com.belledor.piriidui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get fixed slots after the bound ones: the
        // profile image card at 18 and the report group at 19. The constructor passes them to the
        // superclass from those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_card, 18);
        sViewsWithIds.put(R.id.reportGroup, 19);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Each callback field's number is one above the id it carries: mCallback2 carries 1 and
     * mCallback11 carries 10. The switch in _internalCallbackOnClick matches on that id, not on
     * the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;


    /**
     * The slot count of 20 covers the root at index 0, the bound views at 1 to 17 and the two
     * id-only views at 18 and 19.
     */
    public CommentItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CommentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is watched. The array index, not the
        // order of the casts in the list, decides which view each superclass field receives.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.CardView) bindings[10]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.support.constraint.Group) bindings[19]
            );
        // Clears the tag on each bound view and on the root once mapBindings has placed them in
        // the array.
        this.comment.setTag(null);
        this.dislikeCount.setTag(null);
        this.dislikeIcon.setTag(null);
        this.dislikeProgress.setTag(null);
        this.likeCount.setTag(null);
        this.likeIcon.setTag(null);
        this.likeProgress.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        this.reply.setTag(null);
        this.report.setTag(null);
        this.report0.setTag(null);
        this.report1.setTag(null);
        this.report2.setTag(null);
        this.report3.setTag(null);
        this.report4.setTag(null);
        this.reportCancel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 8);
        mCallback8 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 2);
        // Requests the first bind, which sets every view and attaches every listener.
        invalidateAll();
    }

    /**
     * Assigning 0x10 rather than OR-ing it is still a full refresh, because 0x10 is part of all
     * three masks in executeBindings: 0x10 & 0x11, 0x10 & 0x12 and 0x10 & 0x10 are each nonzero.
     * In the constructor this also replaces the all-ones initial value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, from a setter or invalidateAll until
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter. An unknown id returns false and changes nothing,
     * and a value of the wrong type throws ClassCastException at the cast. Null passes the casts
     * and is stored as is.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.belledor.piriidcore.models.comment.Comment) variable);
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

    /**
     * Every setter follows the same order: store the field, OR in its own bit under the lock,
     * notify observers of the BR property, then request a rebind. Bits from several setters
     * accumulate until the next pass.
     */
    @Override
    public void setItem(@Nullable com.belledor.piriidcore.models.comment.Comment Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls only under mask 0x12, so a new count refreshes the two progress views and
     * nothing else.
     */
    @Override
    public void setUserCount(@Nullable java.lang.Integer UserCount) {
        this.mUserCount = UserCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userCount);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in none of the masks tested in executeBindings, so a new listener updates no
     * view; the click handler reads mEventListener when a tap arrives.
     */
    @Override
    public void setEventListener(@Nullable com.belledor.piriidui.comment.CommentAdapter.ItemEventListener EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 also triggers no view update; the position is read only when a click arrives.
     */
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
     * Copies and zeroes the flags inside the lock, so a setter that runs during this pass sets
     * bits for the next pass instead of having them lost. Inputs are read into locals once, so
     * each view in this pass sees the same values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belledor.piriidcore.models.comment.Comment item = mItem;
        java.lang.Integer userCount = mUserCount;
        java.lang.String itemUserName = null;
        com.belledor.piriidcore.models.comment.CommentUser itemUser = null;
        com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener = mEventListener;
        java.lang.String itemUserNameToUpperCase = null;
        com.belledor.piriidcore.models.comment.Counts itemCounts = null;
        java.lang.Integer position = mPosition;
        java.lang.String itemUserAvatar = null;
        java.lang.String itemContent = null;

        // Model reads run only when the item bit or the full-refresh bit is set (mask 0x11). A
        // null item leaves user, counts and content null, and a null user leaves avatar and name
        // null, so the views below receive null instead of throwing.
        if ((dirtyFlags & 0x11L) != 0) {


                if (item != null) {
                    // read item.user
                    itemUser = item.getUser();
                    // read item.counts
                    itemCounts = item.getCounts();
                    // read item.content
                    itemContent = item.getContent();
                }


                if (itemUser != null) {
                    // read item.user.avatar
                    itemUserAvatar = itemUser.getAvatar();
                    // read item.user.name
                    itemUserName = itemUser.getName();
                }


                // toUpperCase() without an argument uses the default locale, and a null name stays
                // null.
                if (itemUserName != null) {
                    // read item.user.name.toUpperCase()
                    itemUserNameToUpperCase = itemUserName.toUpperCase();
                }
        }

        // Example: after setItem alone, dirtyFlags is 0x1. Then 0x1 & 0x11 runs this block, while
        // 0x1 & 0x10 and 0x1 & 0x12 are zero, so the listeners and progress views are left alone.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, itemContent);
            // Both count views get the same counts object; only the third argument, -1 or 1,
            // separates the dislike view from the like view.
            com.belledor.piriidui.helper.BindingHelperKt.voteCounts(this.dislikeCount, itemCounts, -1);
            com.belledor.piriidui.helper.BindingHelperKt.voteCounts(this.likeCount, itemCounts, 1);
            com.belledor.databindinghelper.DataBindingHelper.loadImage(this.profileImage, itemUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, itemUserNameToUpperCase);
        }
        // Listeners are attached only on a full refresh and need no re-attaching, since each
        // forwards to _internalCallbackOnClick, which reads the latest inputs itself.
        if ((dirtyFlags & 0x10L) != 0) {

            this.dislikeIcon.setOnClickListener(mCallback3);
            this.likeIcon.setOnClickListener(mCallback4);
            this.reply.setOnClickListener(mCallback2);
            this.report.setOnClickListener(mCallback5);
            this.report0.setOnClickListener(mCallback6);
            this.report1.setOnClickListener(mCallback7);
            this.report2.setOnClickListener(mCallback8);
            this.report3.setOnClickListener(mCallback9);
            this.report4.setOnClickListener(mCallback10);
            this.reportCancel.setOnClickListener(mCallback11);
        }
        // Runs for the userCount bit or a full refresh; the boolean, false or true, is the only
        // difference between the dislike and like progress views.
        if ((dirtyFlags & 0x12L) != 0) {

            com.belledor.piriidui.helper.BindingHelperKt.userVoteCounts(this.dislikeProgress, userCount, false);
            com.belledor.piriidui.helper.BindingHelperKt.userVoteCounts(this.likeProgress, userCount, true);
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
        com.belledor.piriidcore.models.comment.Comment item = mItem;



        // sourceId values map as follows: 1 is reply, 2 the dislike icon, 3 the like icon, 4
        // report, 5 to 9 report0 to report4, and 10 reportCancel. Every case does nothing when no
        // listener is set, and passes item and position on even when they are null.
        switch(sourceId) {
            case 1: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReplyClick(item, position);
                }
                break;
            }
            // The cases are not in numeric order. Each report option passes its own index with
            // false, so report3 here passes 3.
            case 8: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, 3, false);
                }
                break;
            }
            case 7: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, 2, false);
                }
                break;
            }
            case 6: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, 1, false);
                }
                break;
            }
            case 10: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, -1, false);
                }
                break;
            }
            case 5: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, 0, false);
                }
                break;
            }
            case 4: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    // This case, from the report view, is the only one that passes true;
                    // reportCancel passes the same -1 but with false.
                    eventListener.onReportClick(callbackArg_0, item, position, -1, true);
                }
                break;
            }
            case 3: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    // Like and dislike taps pass only item and position, while the report cases
                    // also pass the tapped view first.
                    eventListener.onLikeClick(item, position);
                }
                break;
            }
            case 9: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onReportClick(callbackArg_0, item, position, 4, false);
                }
                break;
            }
            case 2: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {




                    eventListener.onDisLikeClick(item, position);
                }
                break;
            }
        }
    }

    /**
     * Returns false because no observable fields are registered, so a field change never marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): userCount
        flag 2 (0x4L): eventListener
        flag 3 (0x8L): position
        flag 4 (0x10L): null
    flag mapping end*/
}
