/*
 * Mutable rating, vote, report and reply-count totals for one comment.
 */
package com.belledor.piriidcore.models.comment

data class Counts(
    var rating: Rating? = null,
    var voting: Voting = Voting(),
    var commentCount: Int = 0,
    var reports: Reports = Reports()
)
