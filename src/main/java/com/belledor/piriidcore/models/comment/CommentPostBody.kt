/*
 * Payload for posting comment text to an entity, with optional rid.
 */
package com.belledor.piriidcore.models.comment

data class CommentPostBody(
    val body: String,
    val entity: EntityForComment,
    val rid: String?
)
