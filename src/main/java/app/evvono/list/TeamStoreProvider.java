package app.evvono.list;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import fd.a_2;

import gd.j_2;

import app.text.d1_2;

/**
 * Returns the store of the owner produced at call time; that owner must be a ViewModelStoreOwner.
 */
public final class TeamStoreProvider extends j_2 implements a_2 {
    public final a_2 ownerProducer;

    public TeamStoreProvider(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object x() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.x()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
