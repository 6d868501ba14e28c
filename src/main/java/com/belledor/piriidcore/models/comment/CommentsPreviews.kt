/*
 * Groups the newest and oldest comment previews with their total quantity.
 */
package com.belledor.piriidcore.models.comment

data class CommentsPreviews(
    val latests: List<CommentsPreview> = listOf(),
    val oldests: List<CommentsPreview> = listOf(),
    val quantity: Int = 0
)
