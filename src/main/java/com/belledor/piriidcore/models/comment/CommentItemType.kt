/*
 * Item kinds for comments; of maps an ordinal back to its constant, and any unknown number, e.g.
 * 7, gives NONE.
 */
package com.belledor.piriidcore.models.comment

enum class CommentItemType {
    COMMENT, SUB_COMMENT, MORE, NONE;

    companion object {
        fun of(type: Int): CommentItemType {
            return when (type) {
                COMMENT.ordinal -> COMMENT
                SUB_COMMENT.ordinal -> SUB_COMMENT
                MORE.ordinal -> MORE
                else -> NONE
            }
        }
    }
}
