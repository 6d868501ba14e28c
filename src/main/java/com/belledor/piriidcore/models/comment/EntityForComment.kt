/*
 * Describes the commented item; reactionSetId is "responsive" unless another value is given.
 */
package com.belledor.piriidcore.models.comment

data class EntityForComment(
    val key: String = "",
    val category: String = "",
    val title: String = "",
    val reactionSetId: String = "responsive",
    val type: String = "",
    val url: String = ""
)
