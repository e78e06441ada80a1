/*
 * Replaces DefaultItemAnimator's add and remove animations with horizontal slides and leaves moves
 * and changes to the base class. An added item starts one root-view width to the left and springs
 * back to zero with an overshoot; a removed item slides left and is then reset. Each animation
 * reports its start and finish through the dispatch methods. endAnimation cancels the view's
 * running animation before the base class cleans up.
 */
package com.pridato.ut.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * 列表条目动画：新条目从左侧滑入并略微越过后回弹，删除的条目向左滑出
 */
public class OvershootInLeftAnimator extends DefaultItemAnimator {

    /**
     * Tension of the OvershootInterpolator; the no-argument constructor passes 2.0.
     */
    private final float mTension;

    public OvershootInLeftAnimator() {
        this(2.0f);
    }

    /**
     * @param tension 回弹力度，越大越过得越多
     */
    public OvershootInLeftAnimator(float tension) {
        mTension = tension;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Cancelling first stops any animation still running on a reused view before its start
        // offset is set.
        view.animate().cancel();
        // Shifting by the root view's width puts any item lying inside the root view fully to its
        // left.
        view.setTranslationX(-view.getRootView().getWidth());
        dispatchAddStarting(holder);
        view.animate()
                .translationX(0)
                .setDuration(getAddDuration())
                .setInterpolator(new OvershootInterpolator(mTension))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // On cancel the view jumps to its resting place; onAnimationEnd follows
                        // and still reports the add as finished.
                        view.setTranslationX(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's animator keeps its listener between animations, so it is
                        // cleared here to stop it firing for later animations on this view.
                        view.animate().setListener(null);
                        dispatchAddFinished(holder);
                    }
                })
                .start();
        // Returning false tells RecyclerView no runPendingAnimations call is needed, since the
        // animation has already been started.
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        dispatchRemoveStarting(holder);
        view.animate()
                .translationX(-view.getRootView().getWidth())
                .setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        // Translation is reset after the slide so the view is not left off screen
                        // when it is reused for another item.
                        view.setTranslationX(0);
                        dispatchRemoveFinished(holder);
                    }
                })
                .start();
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        super.endAnimation(item);
    }
}
