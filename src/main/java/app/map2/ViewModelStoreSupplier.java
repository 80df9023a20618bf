package app.map2;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import gd.j_2;

import app.text.d1_2;

public final class ViewModelStoreSupplier extends j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;

    public ViewModelStoreSupplier(fd.a_2 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object x() {
        // Asks ownerProvider for a fresh owner on every call. A result that is not a t0_2 fails
        // the cast.
        s0_2 store = ((t0_2)ownerProvider.x()).T();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
