/*
 * Wraps a fragment as a zero-argument Kotlin function; each invoke returns that same fragment,
 * never a new or looked-up one.
 */
package app.evvono.teamdetails;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
