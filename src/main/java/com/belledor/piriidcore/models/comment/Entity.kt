/*
 * Comment previews, rating and voting for an entity; each may be null.
 */
package com.belledor.piriidcore.models.comment

data class Entity(
    val comments: CommentsPreviews? = null,
    val rating: Rating? = null,
    val voting: Voting? = null
)
