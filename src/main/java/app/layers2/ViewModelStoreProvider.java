package app.layers2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Calls ownerProducer on every invocation and returns that owner's current store, not a cached
 * one.
 */
public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;

    public ViewModelStoreProvider(fd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object x() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.x();
        ViewModelStore store = owner.getViewModelStore();
        y0.d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
