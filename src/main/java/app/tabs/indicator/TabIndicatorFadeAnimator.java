package app.tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.Interpolation;

/**
 * Animates the indicator by jumping between tabs rather than sliding, with the jump hidden behind
 * an alpha fade.
 */
public final class TabIndicatorFadeAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        // Fade out over the first half on the start tab, fade in over the second half on the end tab
        RectF bounds = com.google.android.material.tabs.a_2.a(tabLayout, offset < 0.5f ? startTab : endTab);
        // The tab switch happens at offset 0.5, which is also where the two alpha ranges meet.
        float alpha = offset < 0.5f ? Interpolation.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, offset) : Interpolation.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
        indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right, indicator.getBounds().bottom);
        // Alpha is scaled from 0..1 to the Drawable's 0..255 range, and it stays set after the
        // animation ends.
        indicator.setAlpha((int) (alpha * 255.0f));
    }
}
