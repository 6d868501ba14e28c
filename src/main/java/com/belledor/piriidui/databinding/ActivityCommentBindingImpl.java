/*
 * Connects the comment screen's inflated views to a CommentUser item through the Android data
 * binding library. The constructor collects eight slots with mapBindings, hands the views found by
 * id to the base class, and calls invalidateAll so the first pass binds everything. setItem and
 * setVariable store the item and set bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * later reads and clears these flags under the object lock and updates only the views whose bits
 * are set.
 */
package com.belledor.piriidui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belledor.piriidui.BR;
import com.belledor.piriidui.R;

/**
 * Binds the comments dialog: slot 1 is the reply bar's name text (item.name), slot 2 the send
 * button with its oval background; 3 to 7 are views found by id.
 */
public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. mapBindings uses this table to
        // place the views it finds, and the private constructor casts slots 3 to 7 by the same
        // numbers, so a change here needs the same change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.comment_recycler, 4);
        sViewsWithIds.put(R.id.comment_container, 5);
        sViewsWithIds.put(R.id.close_reply, 6);
        sViewsWithIds.put(R.id.comment_edit_text, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root at 0, the tagged views at 1 and 2, and the views found
        // by id at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            );
        // Tagged views are located through their tags, so once found they no longer need them;
        // clearing the tags leaves setTag free for other uses.
        this.commentSendBtn.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x2 alone triggers both branches in
                // executeBindings: the text branch tests 0x3 and the colour branch tests 0x2.
                mDirtyFlags = 0x2L;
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
        // Only the item variable is accepted. Any other id returns false so the caller knows
        // nothing was set. A value for item that is not a CommentUser throws ClassCastException at
        // the cast.
        if (BR.item == variableId) {
            setItem((com.belledor.piriidcore.models.comment.CommentUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belledor.piriidcore.models.comment.CommentUser Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock so a concurrent executeBindings cannot lose it between
            // reading the flags and resetting them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setItem that arrives while the
            // views are updating then sets a fresh bit and gets another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belledor.piriidcore.models.comment.CommentUser item = mItem;
        java.lang.String itemName = null;

        // 0x3 matches either a new item (0x1) or a full invalidate (0x2). For example, after only
        // setItem the flags are 0x1, so the name is read and set but the button colour is not
        // reapplied.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemName null, so the text view is set with null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            com.belledor.piriidui.helper.BindingHelperKt.setOvalBgColor(this.commentSendBtn, "#1e88e5");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
