/*
 * Derives ripple colors from a ColorStateList by looking up the color for a given state set and
 * doubling its alpha, capped at 255. withRippleStates uses this to build a three-entry list for
 * selected, focused and fallback states. hasEnabledAndActiveState tests a state array for the code
 * 16842910 together with one of three other codes. checkDefaultColor replaces a null list with a
 * transparent one, warns in one case on SDK 27 and lower, and otherwise returns the list
 * unchanged.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public final class RippleColors {
    public static final int[] ENABLED_PRESSED_STATE = {16842910, 16842919};
    public static final int[] FOCUSED_STATE = {16842908};
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] SELECTED_PRESSED_STATE = {16842913, 16842919};
    public static final int[] SELECTED_STATE = {16842913};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static ColorStateList withRippleStates(ColorStateList colorStateList) {
        // ColorStateList uses the first entry that matches, so the selected entry comes before
        // focused and StateSet.NOTHING goes last as the fallback. The selected entry takes the
        // color found for SELECTED_PRESSED_STATE, and the fallback takes the color found for
        // PRESSED_STATE.
        return new ColorStateList(new int[][]{SELECTED_STATE, FOCUSED_STATE, StateSet.NOTHING}, new int[]{getRippleColorForState(colorStateList, SELECTED_PRESSED_STATE), getRippleColorForState(colorStateList, FOCUSED_STATE), getRippleColorForState(colorStateList, PRESSED_STATE)});
    }

    public static int getRippleColorForState(ColorStateList colorStateList, int[] states) {
        int color;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
        } else {
            color = 0;
        }
        // Alpha 100 becomes 200 and alpha 200 is capped at 255; a null list gives color 0, whose
        // alpha stays 0.
        return w3.a_2.e(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Returns true only when the array holds 16842910 and at least one of 16842908, 16842919 or
     * 16843623; order and duplicates do not matter.
     */
    public static boolean hasEnabledAndActiveState(int[] states) {
        boolean active = false;
        boolean enabled = false;
        for (int state : states) {
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                active = true;
            }
        }
        if (!enabled || !active) {
            return false;
        }
        return true;
    }

    public static ColorStateList checkDefaultColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // A null list becomes a single fully transparent color, so callers always get a
            // non-null list.
            return ColorStateList.valueOf(0);
        }
        // Warns only on SDK 27 or lower when the default color is fully transparent but the color
        // for ENABLED_PRESSED_STATE is not; the list is returned unchanged either way.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }
}
