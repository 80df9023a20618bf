package app.di2;

import androidx.fragment.app.o_2;

import fd.Function0;

import gd.Lambda;

/**
 * Always returns the fragment given at construction, the same reference each time.
 */
public final class FragmentProvider extends Lambda implements Function0 {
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
