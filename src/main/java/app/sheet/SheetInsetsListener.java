/*
 * Applies window insets to a bottom-sheet view. Depending on the behavior's flags, it adds inset
 * sizes to the view's left, right and bottom padding, copies them into its margins, and records
 * some on the behavior before calling its P method. The insets are returned unchanged.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import ui.chip.s_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e4.q0_2;

import w3.b_2;

public final class SheetInsetsListener implements s_2.b_2 {
    public final BottomSheetBehavior behavior;
    public final boolean updateState;

    public SheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.updateState = z;
    }

    @Override
    public final q0_2 a(View view, q0_2 insets, s_2.c_2 padding) {
        b_2 systemInsets = insets.d(7);
        b_2 gestureInsets = insets.d(32);
        this.behavior.v = systemInsets.b;
        boolean isRtl = s_2.c(view);
        int relativeBottom = padding.d;
        int relativeStart = padding.a;
        int relativeEnd = padding.c;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // With n set, bottom padding becomes the relative bottom plus insets.f(), which is also
        // kept in behavior.u; otherwise the current bottom padding stays.
        if (bottomSheetBehavior.n) {
            bottomSheetBehavior.u = insets.f();
            paddingBottom = relativeBottom + this.behavior.u;
        }
        BottomSheetBehavior bottomSheetBehavior2 = this.behavior;
        if (bottomSheetBehavior2.o) {
            paddingLeft = (isRtl ? relativeEnd : relativeStart) + systemInsets.a;
        }
        if (bottomSheetBehavior2.p) {
            // When isRtl is false, relativeStart is overwritten with the relative end, so right
            // padding is relative end + systemInsets.c, e.g. 8 + 24 = 32; when isRtl is true it
            // uses the relative start.
            if (!isRtl) {
                relativeStart = relativeEnd;
            }
            paddingRight = relativeStart + systemInsets.c;
        }
        // The layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        BottomSheetBehavior bottomSheetBehavior3 = this.behavior;
        boolean marginsChanged = false;
        if (bottomSheetBehavior3.r && marginLayoutParams.leftMargin != systemInsets.a) {
            marginLayoutParams.leftMargin = systemInsets.a;
            marginsChanged = true;
        }
        if (bottomSheetBehavior3.s && marginLayoutParams.rightMargin != systemInsets.c) {
            marginLayoutParams.rightMargin = systemInsets.c;
            marginsChanged = true;
        }
        if (this.behavior.t && marginLayoutParams.topMargin != systemInsets.b) {
            marginLayoutParams.topMargin = systemInsets.b;
            marginsChanged = true;
        }
        // Layout params are set again only after a real change, so repeated identical insets
        // trigger no new layout request.
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.updateState) {
            this.behavior.l = gestureInsets.d;
        }
        BottomSheetBehavior bottomSheetBehavior4 = this.behavior;
        if (bottomSheetBehavior4.n || this.updateState) {
            bottomSheetBehavior4.P();
        }
        return insets;
    }
}
