package app.mission3;

import androidx.fragment.app.o_2;

import functions.Function0;

import runtime.Lambda;

/**
 * Returns the fragment it was built with on every call, without creating anything.
 */
public final class FragmentProvider extends Lambda implements Function0<Object> {
    public final o_2 fragment;

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
