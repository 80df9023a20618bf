/*
 * Wraps a context so that a view can apply the theme overlay named by its materialThemeOverlay
 * attribute. If no overlay is set, or the context is already a c_2 whose a equals that id, the
 * same context is returned. Otherwise a new c_2 is built with the overlay, and the view's theme
 * attribute, if any, is applied on top of it.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.esri.responder.elevenone.R;

import j.c_2;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = new int[]{16842752, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        boolean alreadyApplied = (context instanceof c_2) && ((c_2) context).a == themeOverlayId;
        if (themeOverlayId == 0 || alreadyApplied) {
            return context;
        }
        c_2 themedContext = new c_2(context, themeOverlayId);
        TypedArray a2 = context.obtainStyledAttributes(attrs, themeAttrs);
        int baseTheme = a2.getResourceId(0, 0);
        int customTheme = a2.getResourceId(1, 0);
        a2.recycle();
        // The platform theme attribute wins over the app theme attribute when both are set.
        int overlaidTheme = baseTheme == 0 ? customTheme : baseTheme;
        if (overlaidTheme != 0) {
            // Passing force true makes this style replace values that the overlay already set.
            themedContext.getTheme().applyStyle(overlaidTheme, true);
        }
        return themedContext;
    }
}
