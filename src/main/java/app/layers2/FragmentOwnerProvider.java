package app.layers2;

import androidx.fragment.app.Fragment;

/**
 * Returns the same fragment on every call and creates nothing.
 */
public final class FragmentOwnerProvider extends gd.j_2 implements fd.a_2 {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return fragment;
    }
}
