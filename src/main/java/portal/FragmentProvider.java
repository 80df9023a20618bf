package portal;

import androidx.fragment.app.o_2;

import functions.Function0;

import jvm.Lambda;

/**
 * This returns the same fragment, given at construction, on every call.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final o_2 fragment;

    public FragmentProvider(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
