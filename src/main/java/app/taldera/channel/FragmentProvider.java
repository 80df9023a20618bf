/*
 * Supplies the same fragment on every invoke, so it can serve as the owner producer cast to
 * ViewModelStoreOwner by the providers here, since an androidx Fragment is one.
 */
package app.taldera.channel;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
