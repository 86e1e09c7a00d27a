/*
 * Runs a two-step card turn per flip call and counts the turns in progress. The shown face rotates
 * to 90 degrees, and at that edge-on moment it is hidden and the other face shown. The new face
 * then rotates from -90 to 0 degrees. The shared turning counter lets overlapping flips on several
 * cards share one idle flag and one completion callback.
 */
package com.dallera.lzh.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Turns cards over: {@link #flip} turns the shown face away and the other face in, around the
 * vertical axis. {@link #idle} is false while any card is turning; when the last turning card
 * has turned, the listener hears {@link OnFlipListener#onFlipped()} once.
 */
public class FlipAnimator {

    public interface OnFlipListener {
        void onFlipped();
    }

    /**
     * Each half lasts 300 ms, so a whole turn takes 600 ms.
     */
    static final long HALF_TURN_MS = 300;

    public boolean idle = true;
    private int turning;
    private OnFlipListener listener;

    public void setListener(OnFlipListener listener) {
        this.listener = listener;
    }

    public void flip(final View from, final View to) {
        // Null views return before turning is counted, so they never leave idle stuck at false.
        if (from == null || to == null) return;
        turning++;
        idle = false;
        ObjectAnimator out = ObjectAnimator.ofFloat(from, "rotationY", 0f, 90f).setDuration(HALF_TURN_MS);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the face is edge-on, so swapping visibility here is not seen. Its
                // rotation goes back to 0 so that a later flip back starts flat.
                from.setVisibility(View.GONE);
                from.setRotationY(0f);
                to.setVisibility(View.VISIBLE);
            }
        });
        // The new face starts edge-on at -90 and turns to 0, which continues the same direction of
        // spin.
        ObjectAnimator in = ObjectAnimator.ofFloat(to, "rotationY", -90f, 0f).setDuration(HALF_TURN_MS);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(out, in);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the last of the overlapping flips brings turning to 0. Two flips started
                // together raise it to 2, and the listener fires once, after the second one ends.
                if (--turning == 0) {
                    idle = true;
                    if (listener != null) listener.onFlipped();
                }
            }
        });
        set.start();
    }
}
