package app.location;

/**
 * Returns the same fragment on every call and never creates one.
 */
public final class FragmentProvider extends gd.j_2 implements fd.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    public FragmentProvider(androidx.fragment.app.o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        return fragment;
    }
}
