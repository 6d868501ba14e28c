/*
 * Queues removals and additions in animateRemove and animateAdd, then starts them together in
 * runPendingAnimations before DefaultItemAnimator runs its own queued work. Each started holder
 * stays in mRunning until its view animation ends; its properties are then restored and
 * RecyclerView is told the add or remove has finished. isRunning counts both queues, mRunning and
 * the parent, so the last animation to finish reports that all are done. endAnimation and
 * endAnimations finish queued holders at once and cancel running ones.
 */
package com.utils.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Removed rows slide out to the right while shrinking; added rows slide in from the right while
 * growing. Moves and changes are left to DefaultItemAnimator.
 */
public class SlideScaleInOutRightItemAnimator extends DefaultItemAnimator {

    /**
     * Source of the slide distance. Its width is read when an add is set up and when an animation
     * starts, so a row travels one list width.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Holders accepted by animateRemove or animateAdd but not yet started; runPendingAnimations
     * empties both lists.
     */
    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    /**
     * Holders whose view animation has started and not yet ended. isRunning stays true while any
     * remain.
     */
    private final List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();

    public SlideScaleInOutRightItemAnimator(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Clears any leftover animation and transform so the slide starts from the row's resting
        // place. Returning true asks RecyclerView to call runPendingAnimations.
        reset(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        reset(holder);
        // Places the new row off the right edge at zero size before it is drawn, so it never
        // appears at full size first. For example, in a list 1080 px wide it starts at
        // translationX 1080.
        holder.itemView.setTranslationX(mRecyclerView.getWidth());
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            animate(holder, true);
        }
        mPendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            animate(holder, false);
        }
        mPendingAdditions.clear();
        // Called after the custom queues so DefaultItemAnimator still starts any moves and changes
        // queued with it.
        super.runPendingAnimations();
    }

    private void animate(final RecyclerView.ViewHolder holder, final boolean remove) {
        final View view = holder.itemView;
        // Added before the start is dispatched, so isRunning is already true while the animation
        // runs.
        mRunning.add(holder);
        if (remove) {
            dispatchRemoveStarting(holder);
        } else {
            dispatchAddStarting(holder);
        }
        // A removal animates to the list width at scale 0. An addition returns to offset 0 at
        // scale 1, starting from the state animateAdd set.
        view.animate()
                .translationX(remove ? mRecyclerView.getWidth() : 0f)
                .scaleX(remove ? 0f : 1f)
                .scaleY(remove ? 0f : 1f)
                .setDuration(remove ? getRemoveDuration() : getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Drops the listener so that a later animation on the recycled view does
                        // not call this one again.
                        view.animate().setListener(null);
                        // Restores translation and scale, since the view may be reused for another
                        // row.
                        reset(holder);
                        mRunning.remove(holder);
                        if (remove) {
                            dispatchRemoveFinished(holder);
                        } else {
                            dispatchAddFinished(holder);
                        }
                        // The last holder to finish reports that all animations are done, but only
                        // once the parent's work is idle too.
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                })
                .start();
    }

    /**
     * Brings a view back to rest: the animation is cancelled, there is no offset, and the scale is
     * full.
     */
    private void reset(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationX(0f);
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        // A holder still in a queue is finished here, so it is not left waiting for
        // runPendingAnimations after leaving the queue.
        if (mPendingRemovals.remove(item)) {
            reset(item);
            dispatchRemoveFinished(item);
        }
        if (mPendingAdditions.remove(item)) {
            reset(item);
            dispatchAddFinished(item);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            reset(holder);
            dispatchRemoveFinished(holder);
        }
        mPendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            reset(holder);
            dispatchAddFinished(holder);
        }
        mPendingAdditions.clear();
        // Loops over a copy, so holders that leave mRunning during the loop cannot disturb the
        // iteration.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunning)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        // Includes super, so a move or change in the parent keeps the animator busy.
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mRunning.isEmpty()
                || super.isRunning();
    }
}
