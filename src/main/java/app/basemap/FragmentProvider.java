package app.basemap;

import androidx.fragment.app.o_2;

public final class FragmentProvider extends gd.j_2 implements fd.a_2 {
    public final o_2 fragment;

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the fragment given at construction on every call, never a new one.
     */
    @Override
    public final Object x() {
        return this.fragment;
    }
}
