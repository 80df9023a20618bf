package app.evvono.list;

import androidx.fragment.app.o_2;

import gd.j_2;

import fd.a_2;

/**
 * Returns the fragment captured at construction on every call.
 */
public final class FragmentProvider extends j_2 implements a_2 {
    public final o_2 fragment;

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return this.fragment;
    }
}
