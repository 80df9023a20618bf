package app.chat.conversation;

/**
 * x always returns the fragment given to the constructor.
 */
public final class FragmentProvider extends gd.j_2 implements fd.a_2 {
    public final androidx.fragment.app.o_2 fragment;

    @Override
    public final Object x() {
        return this.fragment;
    }

    public FragmentProvider(androidx.fragment.app.o_2 fragment) {
        super(0);

        this.fragment = fragment;
    }
}
