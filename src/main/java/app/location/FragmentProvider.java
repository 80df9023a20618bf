/*
 * A supplier that returns the captured fragment on every call. A Fragment is a
 * ViewModelStoreOwner, so it can serve as the owner that FormViewModelProvider and
 * ViewModelStoreProvider cast their supplier results to.
 */
package app.location;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
