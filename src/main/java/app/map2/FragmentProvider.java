package app.map2;

import androidx.fragment.app.o_2;

import gd.j_2;

/**
 * Returns the fragment given at construction, and the same instance on every call.
 */
public final class FragmentProvider extends j_2 implements fd.a_2 {
    public final o_2 fragment;

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return fragment;
    }
}
