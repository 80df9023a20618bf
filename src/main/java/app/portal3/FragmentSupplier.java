package app.portal3;

import androidx.fragment.app.Fragment;

import fd.Function0;

import gd.Lambda;

/**
 * Returns the fragment given at construction on every call, never a new one.
 */
final public class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
