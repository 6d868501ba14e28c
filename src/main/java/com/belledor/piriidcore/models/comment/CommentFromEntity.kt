package com.belledor.piriidcore.models.comment

import java.util.Date
import kotlin.math.abs

/**
 * {@code CommentFromEntity} A comment as stored in the comments collection.
 *
 * @param id doc id
 * @param body user comment
 * @param confirmed is comment confirmed
 * @param createdAt created date of comment
 * @param eid entity id from database
 * @param rid parent comment id
 * @param entity entity the comment belongs to {@link EntityForComment}
 * @param reports report counts of this comment
 * @param voting votes on this comment
 * @param comments previews of the replies to this comment
 * @param user author of the comment {@link CommentUser}
 */
data class CommentFromEntity(
    var id: String = "",
    val body: String = "",
    val confirmed: Boolean = true,
    val createdAt: Date = Date(),
    val eid: String = "",
    val pid: String? = null,
    val rid: String? = null,
    val entity: EntityForComment = EntityForComment(),
    val reports: Reports = Reports(),
    val voting: Voting = Voting(),
    val comments: CommentsPreviews? = null,
    val user: CommentUser = CommentUser()
) {
    /**
     * A level above zero marks the result as SUB_COMMENT; zero or less gives COMMENT.
     */
    fun asComment(level: Int = 0): Comment {
        // A null comments preview counts as zero replies.
        val counts = Counts(
            voting = voting ?: Voting(),
            commentCount = comments?.quantity ?: 0,
            reports = reports ?: Reports()
        )
        // Anonymous users get a generated reader name derived from their uid
        val commentUser =
            if (user.name.isNullOrBlank()) user.apply {
                // This mutates the shared user object in place. rem keeps the sign of the hash,
                // and abs makes it non-negative, so the suffix is 0 to 9999; a hash of -12345
                // gives "Okur-2345".
                name = "Okur-${abs(
                    uid.hashCode().rem(10000))}"
            } else user

        return Comment(
            id = id,
            parentCommentId = rid,
            content = body,
            counts = counts,
            confirmed = confirmed,
            level = level,
            user = commentUser,
            _commentItemType = if (level > 0) CommentItemType.SUB_COMMENT
            else CommentItemType.COMMENT
        )
    }
}
