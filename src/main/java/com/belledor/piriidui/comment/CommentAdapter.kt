/*
 * Shows a list of CommentBase rows in a RecyclerView. An AsyncListDiffer works out the updates
 * between lists and sends them to this adapter. Each row inflates a layout chosen by its item type
 * ordinal and gets the item, position and event listener as data-binding variables. For Comment
 * rows, the user's vote count is fetched once through CommentProvider and cached by comment id,
 * and the row is rebound when the count arrives. The registrations from those lookups are removed
 * on detach. Mutators copy the differ's current list, change the copy and submit it.
 */
package com.belledor.piriidui.comment

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.annotation.CallSuper
import android.support.constraint.Group
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.AsyncListDiffer
import android.support.v7.util.AdapterListUpdateCallback
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belledor.piriidcore.data.CommentProvider
import com.belledor.piriidcore.interfaces.Callback
import com.belledor.piriidcore.models.comment.Comment
import com.belledor.piriidcore.models.comment.CommentBase
import com.belledor.piriidcore.models.comment.CommentItemType
import com.belledor.piriidcore.models.comment.MoreComment
import com.belledor.piriidcore.models.comment.Voting
import com.belledor.piriidui.BR
import com.belledor.piriidui.R
import com.belledor.pirimobile.commons.recyclerview.base.RecyclerViewBindingHolder
import com.google.firebase.firestore.ListenerRegistration

/**
 * entityId scopes every vote lookup, and data becomes the first submitted list.
 */
class CommentAdapter(
        data: List<CommentBase>,
        private val entityId: String,
        private val itemEventListener: ItemEventListener) : RecyclerView.Adapter<RecyclerViewBindingHolder>() {

    /**
     * A key present here means no fetch is made for that comment, so setUserCommentVoteCount can
     * pre-fill a count and skip the lookup.
     */
    private var userCommentVoting: MutableMap<String, Int> = mutableMapOf()
    /**
     * Registrations from vote lookups, kept so onDetachedFromRecyclerView can remove them all.
     */
    private val voteRegistrations = mutableListOf<ListenerRegistration>()

    /**
     * Item identity: comments match by id, other rows by hashCode. DiffUtil also pairs a Comment
     * with other row types, which never match.
     */
    private val diffHelper = AsyncListDiffer<CommentBase>(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<CommentBase>() {
        override fun areItemsTheSame(oldItem: CommentBase,
                                     newItem: CommentBase): Boolean {
            // Example: two Comments with the same id are the same row even if their text differs,
            // and areContentsTheSame then decides whether that row rebinds.
            return if (oldItem is Comment)
                oldItem.id == (newItem as? Comment)?.id
            else
                oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: CommentBase,
                                        newItem: CommentBase): Boolean {
            // A row is rebound only when equals reports a difference; updatePositionVoteData calls
            // notifyItemChanged itself instead.
            return oldItem == newItem
        }
    }).build())

    init {
        // On a differ with no list yet, the first submit is applied at once, so getItemCount is
        // correct right after construction.
        diffHelper.submitList(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewBindingHolder {
        // viewType is the item type ordinal from getItemViewType, mapped to a layout by
        // layoutType.
        return RecyclerViewBindingHolder(LayoutInflater.from(parent.context).inflate(layoutType(viewType), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerViewBindingHolder, position: Int) {
        // Only Comment rows get a user vote count lookup.
        if(diffHelper.currentList[position] is Comment)
            setUserVoteCount(holder.binding.root.context,holder.binding, (diffHelper.currentList[position] as Comment).id)
        holder.binding.setVariable(BR.item, diffHelper.currentList[position])
        // position is bound so the listener callbacks receive the row index.
        holder.binding.setVariable(BR.position, position)
        holder.binding.setVariable(BR.eventListener, itemEventListener)
    }

    /**
     * Starts a lookup only for a non-blank id that is not yet cached, then binds the cached count,
     * or 0 if none is cached.
     */
    private fun setUserVoteCount(context: Context,binding:ViewDataBinding, commentId: String){
        if(!commentId.isBlank() && userCommentVoting[commentId] == null)
            CommentProvider.getInstance(context).getUserVotes(entityId,commentId,object : Callback<Int> {
                // A failed lookup leaves the cache without the id, so the next bind of that
                // comment tries again.
                override fun onFailure(ex: Exception) {

                }

                // The binding may show another comment by now: the row that shows this one is
                // rebound and reads the cached count; a null count is stored and shown as 0.
                override fun onSuccess(userCommentCount: Int?) {
                    userCommentVoting[commentId] = userCommentCount ?: 0
                    // The row is found by id rather than by the old position, since the list may
                    // have changed during the lookup. The rebind then finds the id cached and
                    // makes no new call.
                    val index = diffHelper.currentList.indexOfFirst { (it as? Comment)?.id == commentId }
                    if (index != -1) notifyItemChanged(index)
                }
            })?.let { voteRegistrations.add(it) }
        // Until the count arrives the row shows 0, not a recycled row's count.
        binding.setVariable(BR.userCount,userCommentVoting[commentId] ?: 0)
    }

    /**
     * Row type is the enum ordinal; a null item or type gives -1.
     */
    override fun getItemViewType(position: Int) = diffHelper.currentList[position]?.commentItemType?.ordinal ?: -1

    override fun getItemCount() = diffHelper.currentList.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removing every registration stops further callbacks after detach; cached counts are
        // kept.
        voteRegistrations.forEach { it.remove() }
        voteRegistrations.clear()
    }

    override fun getItemId(position: Int): Long {
        // Ids come from hashCode, so items with equal hashes share an id; they only take effect
        // when stable ids are enabled.
        return diffHelper.currentList[position].hashCode().toLong()
    }

    private fun layoutType(viewType: Int) = when (viewType) {
        CommentItemType.COMMENT.ordinal -> R.layout.comment_item
        CommentItemType.SUB_COMMENT.ordinal -> R.layout.comment_sub_item
        CommentItemType.MORE.ordinal -> R.layout.comment_more_item
        else -> -1
    }

    /**
     * Positions at or past the list end are ignored. The Comment is changed in place, so the
     * differ sees no new list and the row is rebound by notifyItemChanged.
     */
    fun updatePositionVoteData(position: Int, voting: Voting) {
        if (position < diffHelper.currentList.size) {
            (diffHelper.currentList[position] as Comment).counts.voting = voting
            notifyItemChanged(position)
        }
    }

    /**
     * Returns null for a position past the end or for a row that is not a Comment.
     */
    fun getComment(position: Int): Comment? {
        if (diffHelper.currentList.size > position && diffHelper.currentList[position] is Comment)
            return diffHelper.currentList[position] as Comment
        return null
    }

    /**
     * Position -1 appends; any other position inserts there and shifts later rows. Example: [A, B]
     * with addComment(1, C) submits [A, C, B].
     */
    @JvmOverloads
    fun addComment(position: Int = -1, comment: CommentBase) {
        val list = arrayListOf<CommentBase>()
        list.addAll(diffHelper.currentList)

        if (position == -1)
            list.add(comment)
        else
            list.add(position, comment)
        diffHelper.submitList(list)
    }

    @JvmOverloads
    fun addComment(position: Int = -1, comment: List<CommentBase>) {
        val list = arrayListOf<CommentBase>()
        list.addAll(diffHelper.currentList)

        if (position == -1)
            list.addAll(comment)
        else
            list.addAll(position, comment)
        diffHelper.submitList(list)

    }

    /**
     * Replaces the whole list; the differ matches rows using the identity rules above.
     */
    fun setComments(comments: List<CommentBase>) = diffHelper.submitList(comments)

    /**
     * Pre-fills the cache so the next bind shows this count without fetching; it does not notify,
     * so the row updates at its next bind.
     */
    fun setUserCommentVoteCount(commentId: String,count: Int){
        userCommentVoting[commentId] = count
    }

    /**
     * Null when the count has been neither fetched nor set.
     */
    fun getUserCommentVoteCount(commentId: String) = userCommentVoting[commentId]

    /**
     * Every hook does nothing by default, so a host overrides only the ones it needs.
     */
    abstract class ItemEventListener {
        open fun onCommentClick(item: Comment, position: Int) {

        }

        open fun onMoreClick(item: MoreComment, position: Int) {

        }

        open fun onReplyClick(item: Comment, position: Int) {

        }

        open fun onDisLikeClick(item: Comment, position: Int) {

        }

        open fun onLikeClick(item: Comment, position: Int) {

        }

        /**
         * Overrides must call super. It shows or hides the reportGroup found under the clicked
         * view's parent, so that parent must contain the group.
         */
        @CallSuper
        open fun onReportClick(view: View, item: Comment, position: Int, reportId: Int, show: Boolean) {
            (view.parent as ViewGroup).findViewById<Group>(R.id.reportGroup).visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
