package app.teamsearch;

import androidx.fragment.app.o_2;

import fd.a_2;

import gd.j_2;

public final class FragmentManagerProvider extends j_2 implements a_2 {

    public final o_2 fragment;

    public FragmentManagerProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the fragment given at construction, so every call yields the same instance.
     */
    @Override
    public final Object x() {
        return this.fragment;
    }
}
