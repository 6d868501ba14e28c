/*
 * Shows the comment thread for one entity as a dialog, either the whole thread or, when a comment
 * id is given, the thread scoped to that comment. Arguments enter through newInstance and are read
 * in onCreate. onCreateView builds the recycler and its adapter, whose listener routes clicks back
 * into this class. onViewCreated then registers a CommentProvider listener whose results fill the
 * adapter. Reply state is set by a reply click and cleared by hideCommentContainer. Sending and
 * voting update the adapter locally first and then post to CommentProvider. onDestroyView removes
 * the listener and the adapter.
 */
package com.belledor.piriidui.comment

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.belledor.piriidcore.data.CommentProvider
import com.belledor.piriidcore.interfaces.Callback
import com.belledor.piriidcore.models.comment.Comment
import com.belledor.piriidcore.models.comment.CommentBase
import com.belledor.piriidcore.models.comment.CommentItemType
import com.belledor.piriidcore.models.comment.CommentUser
import com.belledor.piriidcore.models.comment.Counts
import com.belledor.piriidcore.models.comment.MoreComment
import com.belledor.piriidui.BR
import com.belledor.piriidui.R
import com.belledor.piriidui.databinding.ActivityCommentBinding
import com.belledor.pirimobile.commons.recyclerview.view.ItemDecoration
import com.google.firebase.firestore.ListenerRegistration
import kotlin.math.abs

class CommentFragment : AppCompatDialogFragment(), View.OnClickListener {
    private lateinit var binding: ActivityCommentBinding
    private lateinit var entityId: String
    private lateinit var categoryId: String
    private lateinit var title: String
    private lateinit var shareUrl: String
    private lateinit var type: String
    /**
     * Null for the top-level thread; non-null when this dialog was opened for one comment's
     * replies.
     */
    private var commentId: String? = null
    private var replyId: String? = null
    /**
     * Stays -1 while no reply target is chosen; otherwise it is the adapter index just after the
     * replied-to item, where the local reply is inserted.
     */
    private var commentPosition: Int = -1
    /**
     * Kept so a reload or onDestroyView can remove the previous listener.
     */
    private var commentsRegistration: ListenerRegistration? = null

    companion object {
        private const val ENTITY_ID = "entity_id"
        private const val COMMENT_ID = "comment_id"
        private const val CATEGORY_ID = "category_id"
        private const val TITLE = "title"
        private const val TYPE = "type"
        private const val SHARE_URL = "share_url"

        /**
         * Lets Java callers leave out commentId.
         */
        @JvmOverloads
        fun newInstance(
            entityId: String,
            commentId: String? = null,
            categoryId: String,
            title: String,
            type: String,
            shareUrl: String
        ): DialogFragment {
            val args = Bundle().apply {
                putString(ENTITY_ID, entityId)
                putString(COMMENT_ID, commentId)
                putString(CATEGORY_ID, categoryId)
                putString(TITLE, title)
                putString(TYPE, type)
                putString(SHARE_URL, shareUrl)
            }
            return CommentFragment().apply {
                arguments = args
                // The style is set here, before the dialog is created, so onCreateDialog builds
                // the dialog with it.
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PiriIDTheme_Dialog)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Must run before the dialog's content is set, which happens later in the fragment
            // lifecycle.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings, so every lateinit field is set before the
        // view is built.
        entityId = arguments?.getString(ENTITY_ID) ?: ""
        commentId = arguments?.getString(COMMENT_ID)
        categoryId = arguments?.getString(CATEGORY_ID) ?: ""
        title = arguments?.getString(TITLE) ?: ""
        type = arguments?.getString(TYPE) ?: ""
        shareUrl = arguments?.getString(SHARE_URL) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_comment, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.closeReply.setOnClickListener(this)
        binding.commentSendBtn.setOnClickListener(this)
        binding.commentEditText.requestFocus()
        binding.closeButton.setOnClickListener { this.dismiss() }
        initRecycler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading waits until the view exists, because setComments casts the adapter that
        // initRecycler installs.
        loadComments(entityId, commentId)
    }

    private fun loadComments(entityId: String, commentID: String?) {
        // With no context attached, nothing is registered and the list stays hidden.
        context?.let {
            // Only the latest listener stays; the view's end removes it.
            commentsRegistration?.remove()
            commentsRegistration = CommentProvider.getInstance(it).getComments(entityId, commentID, object : Callback<List<CommentBase>> {
                override fun onSuccess(comments: List<CommentBase>) = setComments(comments)
                override fun onFailure(ex: Exception) {
                    Log.d("Error", ex.toString())
                }
            })
        }
    }

    private fun setComments(result: List<CommentBase>?) {
        // A null result leaves the current list and its visibility unchanged.
        result ?: return
        (binding.commentRecycler.adapter as CommentAdapter).setComments(result)
        binding.commentRecycler.visibility = View.VISIBLE
    }

    private fun initRecycler() {
        binding.commentRecycler.layoutManager = LinearLayoutManager(
            context, LinearLayout.VERTICAL, false
        )
        binding.commentRecycler.addItemDecoration(ItemDecoration(0, 2, 0, 0))

        // The adapter starts empty; setComments replaces its contents once the first result
        // arrives.
        val list = ArrayList<CommentBase>()
        CommentAdapter(list, entityId, object : CommentAdapter.ItemEventListener() {
            override fun onCommentClick(item: Comment, position: Int) {
                // A sub-comment opens its parent's thread, not a thread of its own.
                if (item.commentItemType == CommentItemType.COMMENT) showCommentsDialog(item.id)
                else if (item.commentItemType == CommentItemType.SUB_COMMENT)
                    showCommentsDialog(item.parentCommentId!!)
            }

            override fun onLikeClick(item: Comment, position: Int) {
                updateLikeDislikeCount(item, position, 1)
            }

            override fun onDisLikeClick(item: Comment, position: Int) {
                updateLikeDislikeCount(item, position, -1)
            }

            override fun onReplyClick(item: Comment, position: Int) {
                // The reply is inline when the item is top-level or this dialog is already scoped
                // to a comment; otherwise the parent thread opens. For example, a reply on
                // position 3 sets commentPosition to 4, so the local reply appears directly below.
                if (item.commentItemType == CommentItemType.COMMENT || commentId != null) {
                    replyId = item.id
                    commentPosition = position + 1
                    showCommentContainer(item.user)
                } else showCommentsDialog(item.parentCommentId!!)
            }

            override fun onMoreClick(item: MoreComment, position: Int) {
                showCommentsDialog(item.parentCommentId!!)
            }

            override fun onReportClick(
                view: View,
                item: Comment,
                position: Int,
                reportId: Int,
                show: Boolean
            ) {
                super.onReportClick(view, item, position, reportId, show)
                // A negative reportId posts nothing; the superclass call still runs first.
                if (reportId >= 0) CommentProvider.getInstance(context!!).postReport(entityId, item.id, reportId, null)
            }
        }).apply { this.setHasStableIds(true) }.also {
            binding.commentRecycler.adapter = it
        }
        // With no item animator, vote and insert updates redraw without change animations.
        binding.commentRecycler.itemAnimator = null
    }

    private fun showCommentsDialog(commentId: String) {
        // Opens a nested dialog of the same class. The tag joins the entity id and comment id, and
        // showNow commits at once.
        newInstance(entityId, commentId, categoryId, title, type, shareUrl).showNow(
            fragmentManager,
            "$entityId-$commentId"
        )
    }

    private fun hideCommentContainer() {
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        // Shifting the container down by its own height moves it out of view; showCommentContainer
        // resets it to 0.
        binding.commentContainer.translationY = binding.commentContainer.height.toFloat()
        // Clearing the bound user together with replyId and commentPosition means the next send is
        // a top-level comment.
        binding.setVariable(BR.item, null)
        replyId = null
        commentPosition = -1
    }

    private fun showCommentContainer(user: CommentUser) {
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        binding.setVariable(BR.item, user)
        binding.commentContainer.translationY = 0f
    }

    private fun updateLikeDislikeCount(comment: Comment, position: Int, newVoteCount: Int) {
        val currentVote =
            (binding.commentRecycler.adapter as CommentAdapter?)?.getUserCommentVoteCount(comment.id)
        // When the adapter or the stored vote is missing, no count changes and nothing is posted.
        currentVote ?: return
        updateVoteCounts(currentVote, position, newVoteCount)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Any other clicked view reloads the comments.
            binding.closeReply.id -> hideCommentContainer()
            binding.commentSendBtn.id -> {
                // Blank input is ignored and the reply state is kept.
                if (!binding.commentEditText.text.isBlank()) {
                    // Runs before hideCommentContainer, because that call clears replyId and
                    // commentPosition.
                    sendComment(replyId, binding.commentEditText.text.toString().trim(), commentPosition)
                    binding.commentEditText.setText("")
                    hideCommentContainer()
                }
            }
            else -> loadComments(entityId, commentId)
        }
    }

    private fun sendComment(replyId: String?, comment: String, position: Int) {
        // Local placeholder with an empty id, confirmed = false and an empty user. Its type
        // follows the position: -1 gives COMMENT, anything else SUB_COMMENT.
        val newComment = Comment(
            "",
            replyId,
            comment,
            Counts(),
            confirmed = false,
            user = CommentUser(),
            _commentItemType = if (position == -1) CommentItemType.COMMENT else CommentItemType.SUB_COMMENT
        )
        (binding.commentRecycler.adapter as CommentAdapter).addComment(
            position, newComment
        )
        // Posted with a null callback, so the outcome is not handled in this class.
        CommentProvider.getInstance(context!!)
            .postComment(comment, replyId, entityId, categoryId, title, type, shareUrl, null)
    }

    private fun getCommentPositionAt(position: Int) =
        (binding.commentRecycler.adapter as CommentAdapter).getComment(position)!!

    private fun updateVoteCounts(userCommentVoteCount: Int, position: Int, newVoteCount: Int) {
        // totalVotes is the user's running vote plus this click's +1 or -1. A click that would
        // push its magnitude above 40 is ignored.
        val totalVotes = userCommentVoteCount + newVoteCount
        if (abs(totalVotes) > 40) return

        val currentChanged = getCommentPositionAt(position)
        var upVotes = currentChanged.counts.voting.upvotes
        var downVotes = currentChanged.counts.voting.downvotes

        // Traced cases: stored 0 with a like gives total 1 and upvotes +1. Stored 1 with a dislike
        // gives total 0 and upvotes -1. Stored -1 with a like gives total 0 and downvotes -1.
        // Stored 2 with a dislike gives total 1 and upvotes -1.
        if (totalVotes == 0) {
            if (newVoteCount > 0) downVotes -= abs(newVoteCount)
            else upVotes -= abs(newVoteCount)
        } else {
            if (newVoteCount < 0) {
                // A dislike from a neutral or negative vote adds a downvote; from a positive vote
                // it takes back an upvote.
                if (userCommentVoteCount <= 0) downVotes += abs(newVoteCount)
                else upVotes -= abs(newVoteCount)
            } else if (newVoteCount > 0) {
                // A like from a neutral or positive vote adds an upvote; from a negative vote it
                // takes back a downvote.
                if (userCommentVoteCount >= 0) upVotes += abs(newVoteCount)
                else downVotes -= abs(newVoteCount)
            }
        }
        // Writes the new counts into the adapter's comment object itself before the adapter is
        // told to refresh that position.
        currentChanged.counts.voting.apply {
            this.upvotes = upVotes
            this.downvotes = downVotes
        }
        (binding.commentRecycler.adapter as CommentAdapter).setUserCommentVoteCount(
            currentChanged.id,
            totalVotes
        )
        (binding.commentRecycler.adapter as CommentAdapter).updatePositionVoteData(position, currentChanged.counts.voting)
        // Posts the user's cumulative total, not the change from this click.
        CommentProvider.getInstance(context!!).postVote(entityId, currentChanged.id, totalVotes, null)
    }

    override fun onDestroyView() {
        // Removing the listener stops results from arriving after the binding's views are gone.
        commentsRegistration?.remove()
        // Detaching the adapter removes its vote listeners.
        binding.commentRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        dialog.window.apply {
            // Sets the window to 95% of screen width and 80% of height; a 1080-pixel-wide screen
            // gives 1026. This runs on each resume, so the size follows the current display
            // metrics.
            val actualWidth = (resources.displayMetrics.widthPixels * 0.95f)
            val actualHeight = (resources.displayMetrics.heightPixels * 0.80f)
            this.setLayout(actualWidth.toInt(), actualHeight.toInt())
            this.setGravity(Gravity.CENTER)
        }
    }
}
