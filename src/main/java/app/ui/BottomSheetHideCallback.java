/*
 * Makes a bottom sheet skip its collapsed state by moving it straight to hidden whenever it
 * settles as collapsed.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior<FrameLayout> behavior;

    public BottomSheetHideCallback(BottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(View view, float f) {}

    @Override
    public final void onStateChanged(View view, int i) {
        // In BottomSheetBehavior, 4 is STATE_COLLAPSED and 5 is STATE_HIDDEN.
        if (i == 4) {
            this.behavior.setState(5);
        }
    }
}
