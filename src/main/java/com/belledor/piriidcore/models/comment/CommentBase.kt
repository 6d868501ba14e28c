/*
 * Base for comment entries, carrying only their CommentItemType.
 */
package com.belledor.piriidcore.models.comment

open class CommentBase(
    val commentItemType: CommentItemType
)
