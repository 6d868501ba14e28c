/*
 * Pairs a comment's id with its fetched data and turns both into a displayable Comment.
 */
package com.belledor.piriidcore.models.comment

import kotlin.math.absoluteValue

data class CommentsPreview(
    val data: CommentFromEntity = CommentFromEntity(),
    val id: String = ""
) {
    /**
     * A level above zero makes a SUB_COMMENT; missing voting, reports or reply quantity fall back
     * to empty defaults.
     */
    fun asComment(level: Int) = Comment(
        id = id,
        parentCommentId = data.rid,
        content = data.body,
        counts = Counts(
            voting = data.voting ?: Voting(),
            commentCount = data.comments?.quantity ?: 0,
            reports = data.reports ?: Reports()
        ),
        user = if (data.user.name.isBlank()) data.user.apply {
            // Renames data.user in place, so the source object changes too; a hashCode of -123456
            // leaves -3456, shown as Okur-3456.
            name = "Okur-${(data.user.uid.hashCode() % 10000).absoluteValue}"
        } else data.user,
        level = level,
        confirmed = data.confirmed,
        _commentItemType = if (level > 0) CommentItemType.SUB_COMMENT else CommentItemType.COMMENT
    )
}
