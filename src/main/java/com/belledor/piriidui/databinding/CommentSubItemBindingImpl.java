/*
 * Implements the comment row binding by locating twenty views in one pass and then tracking which
 * inputs changed through bits in mDirtyFlags. Each setter stores its value, sets its bit and
 * requests a rebind. executeBindings then takes a snapshot of the flags, clears them and refreshes
 * only the views that depend on the changed bits. Ten click listeners, built once in the
 * constructor, each carry an id from 1 to 10 and all call back into _internalCallbackOnClick. That
 * method reads the current item, listener and position when the click happens and maps the id to
 * an ItemEventListener call.
 */
package com.belledor.piriidui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;
import com.belledor.piriidui.R;

/**
 * It implements the OnClickListener.Listener interface so that each callback object can route its
 * click, together with its numeric id, back into this binding.
 */
public class CommentSubItemBindingImpl extends CommentSubItemBinding implements com.belledor.piriidui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so only the id table below is needed.
        sIncludes = null;
        // Views listed here are found by their resource id; profile_image_card goes to slot 18 and
        // reportGroup to slot 19. Slots 0 to 17 are filled by mapBindings from the other views of
        // the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image_card, 18);
        sViewsWithIds.put(R.id.reportGroup, 19);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public CommentSubItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 20 because slots 0 to 19 are used, with the root ConstraintLayout in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CommentSubItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view becomes which field; for example slot 3 is comment, 7 is
        // dislikeCount and 11 is the report icon. Reordering the slots would wire the wrong views.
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
        // The tags on these views were used to find them during mapping, so they are cleared once
        // each view is held in a field.
        this.comment.setTag(null);
        this.dislikeCount.setTag(null);
        this.dislikeIcon.setTag(null);
        this.dislikeProgress.setTag(null);
        this.likeCount.setTag(null);
        this.likeIcon.setTag(null);
        this.likeProgress.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Marks the root so that a later bind call on this view can find this binding again.
        setRootTag(root);
        // listeners
        mCallback15 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 4);
        // Each listener's second argument is the sourceId that _internalCallbackOnClick switches
        // on; for example mCallback12 carries 1 and is attached to reply, while mCallback21
        // carries 10 and is attached to reportCancel.
        mCallback16 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 8);
        mCallback12 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 10);
        mCallback20 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 9);
        mCallback18 = new com.belledor.piriidui.generated.callback.OnClickListener(this, 7);
        // This runs last so that the first executeBindings sees the 0x10 bit, fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full rebind. It replaces any per-variable bits, and every mask
                // tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result is true while any dirty bit is still waiting for executeBindings to clear
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched against BR constants; an unknown id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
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

    public void setItem(@Nullable com.belledor.piriidcore.models.comment.Comment Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the comment item; userCount uses 0x2, eventListener 0x4 and position
            // 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setUserCount(@Nullable java.lang.Integer UserCount) {
        this.mUserCount = UserCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userCount);
        super.requestRebind();
    }
    public void setEventListener(@Nullable com.belledor.piriidui.comment.CommentAdapter.ItemEventListener EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            // No view update tests 0x4 or 0x8. The listener and position are read only when a
            // click happens, so changing them takes effect without refreshing any view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventListener);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means that a setter running during
        // this pass sets fresh bits for the next rebind rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belledor.piriidcore.models.comment.Comment item = mItem;
        java.lang.Integer userCount = mUserCount;
        com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener = mEventListener;
        java.lang.Integer position = mPosition;

        com.belledor.piriidcore.models.comment.Counts itemCounts = null;
        java.lang.String itemContent = null;
        java.lang.String itemUserAvatar = null;
        java.lang.String itemUserNameToUpperCase = null;
        com.belledor.piriidcore.models.comment.CommentUser itemUser = null;
        java.lang.String itemUserName = null;

        // Mask 0x11 means the item changed or a full rebind is pending. The null checks carry
        // forward, so a null item, user or name leaves each derived value null instead of
        // throwing.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    itemUser = item.getUser();
                    itemCounts = item.getCounts();
                    itemContent = item.getContent();
                }

                if (itemUser != null) {
                    itemUserAvatar = itemUser.getAvatar();
                    itemUserName = itemUser.getName();
                }

                if (itemUserName != null) {
                    // For example, a name "ana" is shown as "ANA"; a missing name passes null on
                    // to the text setter.
                    itemUserNameToUpperCase = itemUserName.toUpperCase();
                }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, itemContent);
            // The same counts object goes to both text views, with -1 selecting the dislike figure
            // and 1 the like figure in voteCounts.
            com.belledor.piriidui.helper.BindingHelperKt.voteCounts(this.dislikeCount, itemCounts, -1);
            com.belledor.piriidui.helper.BindingHelperKt.voteCounts(this.likeCount, itemCounts, 1);
            com.belledor.databindinghelper.DataBindingHelper.loadImage(this.profileImage, itemUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, itemUserNameToUpperCase);
        }
        // The listeners are attached only on a full rebind, since the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.dislikeIcon.setOnClickListener(mCallback13);
            this.likeIcon.setOnClickListener(mCallback14);
            this.reply.setOnClickListener(mCallback12);
            this.report.setOnClickListener(mCallback15);
            this.report0.setOnClickListener(mCallback16);
            this.report1.setOnClickListener(mCallback17);
            this.report2.setOnClickListener(mCallback18);
            this.report3.setOnClickListener(mCallback19);
            this.report4.setOnClickListener(mCallback20);
            this.reportCancel.setOnClickListener(mCallback21);
        }
        // Mask 0x12 reacts to a userCount change or a full rebind; false is passed for the dislike
        // bar and true for the like bar.
        if ((dirtyFlags & 0x12L) != 0) {

            com.belledor.piriidui.helper.BindingHelperKt.userVoteCounts(this.dislikeProgress, userCount, false);
            com.belledor.piriidui.helper.BindingHelperKt.userVoteCounts(this.likeProgress, userCount, true);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.belledor.piriidcore.models.comment.Comment item = mItem;
        // eventListener
        com.belledor.piriidui.comment.CommentAdapter.ItemEventListener eventListener = mEventListener;
        // position
        java.lang.Integer position = mPosition;
        // eventListener != null
        boolean eventListenerJavaLangObjectNull = false;



        // If no event listener is set, every click is ignored.
        eventListenerJavaLangObjectNull = (eventListener) != (null);
        if (eventListenerJavaLangObjectNull) {




            // The ids map as follows: 1 is reply, 2 is dislike, 3 is like, and 4 is the report
            // icon, sent as index -1 with true. Ids 5 to 9 are report0 to report4, sent as indexes
            // 0 to 4 with false, and 10 is reportCancel, sent as -1 with false.
            switch(sourceId) {
                case 5: {
                    eventListener.onReportClick(callbackArg_0, item, position, 0, false);
                    break;
                }
                case 6: {
                    eventListener.onReportClick(callbackArg_0, item, position, 1, false);
                    break;
                }
                case 1: {
                    eventListener.onReplyClick(item, position);
                    break;
                }
                case 2: {
                    eventListener.onDisLikeClick(item, position);
                    break;
                }
                case 3: {
                    eventListener.onLikeClick(item, position);
                    break;
                }
                case 8: {
                    eventListener.onReportClick(callbackArg_0, item, position, 3, false);
                    break;
                }
                case 7: {
                    eventListener.onReportClick(callbackArg_0, item, position, 2, false);
                    break;
                }
                case 10: {
                    eventListener.onReportClick(callbackArg_0, item, position, -1, false);
                    break;
                }
                case 9: {
                    eventListener.onReportClick(callbackArg_0, item, position, 4, false);
                    break;
                }
                case 4: {
                    eventListener.onReportClick(callbackArg_0, item, position, -1, true);
                    break;
                }
            }
        }
    }
    // callback mappings
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
}
