package app.about;

import androidx.fragment.app.Fragment;

import gd.j_2;

/**
 * Returns the same fragment on every call to x.
 */
public final class FragmentProvider extends j_2 implements fd.a_2 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return this.fragment;
    }
}
