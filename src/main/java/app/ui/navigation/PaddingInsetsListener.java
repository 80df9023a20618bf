/*
 * Adds window insets to a view's padding values. It adds insets.f() to the bottom value, adds the
 * left and right insets to the start and end values (swapped for right-to-left views), and passes
 * the four totals to a0_2.e_2.k.
 */
package app.ui.navigation;

import android.view.View;

import ui.chip.s_2;

import e4.a0_2;
import e4.j0_2;
import e4.q0_2;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements s_2.b_2 {

    public PaddingInsetsListener() {
    }

    // padding holds start (a), top (b), end (c) and bottom (d)
    @Override
    public final q0_2 a(
            View view,
            q0_2 insets,
            s_2.c_2 padding
    ) {
        padding.d += insets.f();

        WeakHashMap<View, j0_2> viewMap = a0_2.a;
        int direction = a0_2.e_2.d(view);

        int left = insets.g();
        int right = insets.h();

        boolean isRtl = direction == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left layout the start side is on the right, e.g. left 10 and right 20 add 20
        // to a and 10 to c.
        padding.a += isRtl ? right : left;
        padding.c += isRtl ? left : right;
        a0_2.e_2.k(view, padding.a, padding.b, padding.c, padding.d);
        // The insets are returned as received, after padding has been changed in place.
        return insets;
    }
}
