package app.qualara;

import androidx.fragment.app.o_2;

import gd.Lambda;

import fd.Function0;

/**
 * Returns the same wrapped fragment on every call to x().
 */
public final class FragmentProvider extends Lambda implements Function0 {

    @Override
    public final Object x() {
        return this.fragment;
    }

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final o_2 fragment;
}
