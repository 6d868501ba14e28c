/*
 * Data-binding adapters that colour an image button's oval background, fill a progress bar from a
 * signed user vote, and show upvote or downvote totals as text.
 */
package com.belledor.piriidui.helper

import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import com.belledor.piriidcore.models.comment.Counts
import com.belledor.piriidui.R

import kotlin.math.abs

@BindingAdapter("ovalBgColor")
fun setOvalBgColor(view: ImageButton, ovalBgColor:String){
    // mutate() gives this button its own state, so recolouring it leaves other buttons' colours.
    val drawable = ContextCompat.getDrawable(view.context, R.drawable.oval_bg)!!.mutate() as GradientDrawable
    // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
    drawable.setColor(Color.parseColor(ovalBgColor))
    drawable.shape = GradientDrawable.OVAL
    view.background = drawable
}

@BindingAdapter("uservote", "isLike")
fun userVoteCounts(progressBar: ProgressBar, voteCount: Int?,isLike: Boolean){
    voteCount?.let {
        // The bar fills only when the vote's sign matches the bar: with isLike false, -3 gives
        // progress 3, while with isLike true, -3 falls through to 0.
        if ((isLike && it >= 0) || (!isLike && it <= 0)) {
            progressBar.progress = abs(it)
            return@userVoteCounts
        }
    }
    progressBar.progress = 0
}

@BindingAdapter("vote", "amount")
fun voteCounts(view: TextView, counts: Counts?,amount: Int){
    view.text = counts?.voting?.let {
        // A negative amount picks downvotes; null counts or voting shows "0".
        if (amount < 0) it.downvotes.toString() else it.upvotes.toString()
    } ?: "0"
}
