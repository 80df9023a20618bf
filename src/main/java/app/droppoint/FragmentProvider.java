/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call, the
 * shape ViewModelStoreProvider takes as its owner producer.
 */
package app.droppoint;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        return this.owner;
    }
}
