/*
 * Each invocation returns the Fragment passed to the constructor, unchanged, so callers can obtain
 * it lazily through a no-argument Kotlin function.
 */
package app.teamsearch;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentManagerProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public FragmentManagerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
