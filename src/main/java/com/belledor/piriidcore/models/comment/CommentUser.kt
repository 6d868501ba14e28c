/*
 * Holds a comment author's avatar, display name and uid.
 */
package com.belledor.piriidcore.models.comment

data class CommentUser(
    val avatar: String = "",
    var name: String = "",
    val uid: String = ""
)
