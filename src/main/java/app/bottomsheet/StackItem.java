/*
 * An immutable record of one navigation entry: a required destination, an optional argument Bundle
 * and an optional saved fragment state. copy keeps the screen and args and swaps only the saved
 * state. equals and hashCode both use all three fields, so equal items hash equally.
 */
package app.bottomsheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import navigation.Destinations;

import kotlin.jvm.internal.Intrinsics;

final public class StackItem {
    public final Destinations screen;
    public final Bundle args;
    public final Fragment.SavedState savedState;

    /**
     * screen is checked for null here, so hashCode can call screen.hashCode() without a null test;
     * args and savedState may be null.
     */
    public StackItem(Destinations screen, Bundle args, Fragment.SavedState savedState) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        this.args = args;
        this.savedState = savedState;
    }

    /**
     * The new item shares the old item's screen and args. The savedState argument may be null,
     * which gives an entry that has no saved state.
     */
    public static StackItem copy(StackItem item, Fragment.SavedState savedState) {
        Destinations screen = item.screen;
        Bundle args = item.args;

        Intrinsics.checkNotNullParameter(screen, "screen");
        return new StackItem(screen, args, savedState);
    }

    @Override
    public String toString() {
        Destinations screen = this.screen;
        Bundle args = this.args;
        Fragment.SavedState savedState = this.savedState;

        return "StackItem(screen=" + screen + ", args=" + args + ", savedState=" + savedState + ')';
    }

    @Override
    public int hashCode() {
        int result = this.screen.hashCode() * 31;
        Bundle args = this.args;
        // Each step multiplies the running value by 31, and a null field adds 0. For example, two
        // items that differ only in args differ in hash by 31 times the difference of their args
        // hashes.
        result = (result + (args == null ? 0 : args.hashCode())) * 31;
        Fragment.SavedState savedState = this.savedState;
        return result + (savedState != null ? savedState.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StackItem)) {
            return false;
        }
        StackItem item = (StackItem) other;
        // screen is compared by identity, while args and savedState are compared with null-safe
        // equals.
        if (this.screen != item.screen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.args, item.args)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedState, item.savedState)) {
            return false;
        }
        return true;
    }

}
