/*
 * A list item of kind MORE, holding a count and a nullable parentCommentId.
 */
package com.belledor.piriidcore.models.comment

data class MoreComment(
    val parentCommentId: String?,
    val count: Int
): CommentBase(
    commentItemType = CommentItemType.MORE
)
