/*
 * Builds a circular reveal animation for a RevealWidget view. A property animator drives the
 * widget's own reveal state toward the end info, while the platform circular reveal clips the
 * view, and both play together in one AnimatorSet.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static Animator createRevealAnimator(RevealWidget widget, float centerX, float centerY, float endRadius) {
        RevealWidget.RevealInfo endInfo = new RevealWidget.RevealInfo(centerX, centerY, endRadius);
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, RevealWidget.RevealProperty.CIRCULAR_REVEAL,
                RevealWidget.RevealEvaluator.CIRCULAR_REVEAL, new RevealWidget.RevealInfo[]{endInfo});
        RevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        // The widget's current reveal info supplies the start radius for the platform reveal, so
        // it must be set before this call or an IllegalStateException is thrown.
        if(revealInfo == null) {
            throw new IllegalStateException( "Caller must set a non-null RevealInfo before calling " + "this.");
        } else {
            // The center is truncated to int for the platform call, so 12.7 becomes 12.
            android.animation.Animator circularReveal = ViewAnimationUtils.createCircularReveal((View)widget, (int)centerX, (int)centerY, revealInfo.radius, endRadius);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{revealAnimator, circularReveal});
        return (Animator)set;
        }
    }

}
