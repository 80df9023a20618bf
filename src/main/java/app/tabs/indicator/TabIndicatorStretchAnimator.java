/*
 * Moves a tab indicator between two tabs by sliding its left and right edges along different eased
 * curves, so the indicator stretches toward the target and then catches up. Its vertical bounds
 * stay as they are.
 */
package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.Interpolation;

public final class TabIndicatorStretchAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startBounds = com.google.android.material.tabs.a_2.a(tabLayout, startTab);
        RectF endBounds = com.google.android.material.tabs.a_2.a(tabLayout, endTab);
        float leftFraction;
        float rightFraction;
        // The leading edge eases out and the trailing edge eases in, depending on the direction of travel
        if (startBounds.left < endBounds.left) {
            // At offset 0 both fractions are 0, and at offset 1 both are 1. At offset 0.5 the
            // angle is pi/4, so the leading edge gets 0.707 and the trailing edge 0.293.
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = (offset * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0d - Math.cos(angle));
        }
        indicator.setBounds(Interpolation.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), indicator.getBounds().top, Interpolation.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), indicator.getBounds().bottom);
    }
}
