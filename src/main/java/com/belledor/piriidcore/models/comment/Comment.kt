/*
 * Comment model whose inherited commentItemType falls back to COMMENT when _commentItemType is
 * null, so callers may omit it.
 */
package com.belledor.piriidcore.models.comment

data class Comment(
    val id: String,
    val parentCommentId: String? = null,
    val content: String,
    val counts: Counts,
    val confirmed: Boolean,
    val level: Int = 0,
    val user: CommentUser,
    internal val _commentItemType: CommentItemType? = null
) : CommentBase(
    commentItemType = _commentItemType ?: CommentItemType.COMMENT
)
