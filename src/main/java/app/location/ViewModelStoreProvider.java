package app.location;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.text.d1_2;

/**
 * Returns the store from T() of whatever fragmentProvider yields; that object must be a t0_2.
 */
public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 fragmentProvider;

    @Override
    public final Object x() {
        s0_2 store = ((t0_2) fragmentProvider.x()).T();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(fd.a_2 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }
}
