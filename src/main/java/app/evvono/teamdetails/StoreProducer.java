package app.evvono.teamdetails;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import gd.j_2;

import app.text.d1_2;

public final class StoreProducer extends j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;

    public StoreProducer(fd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object x() {
        // Reads the store from whatever owner ownerProducer yields now, so each call follows the
        // current owner.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.x()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
