package app.taldera.channel;

import androidx.fragment.app.o_2;

/**
 * Returns the same captured fragment on every call and never creates one.
 */
public final class FragmentProvider extends gd.j_2 implements fd.a_2 {
    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final o_2 fragment;

    @Override
    public final Object x() {
        return this.fragment;
    }
}
