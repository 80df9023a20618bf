package app.chat.feed;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.BaseLambda;

public final class FragmentOwnerProvider extends BaseLambda implements Producer {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the same fragment on each call. A Fragment is a ViewModelStoreOwner, as the lazies
     * here expect.
     */
    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
