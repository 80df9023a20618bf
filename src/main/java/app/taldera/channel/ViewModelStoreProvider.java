package app.taldera.channel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public ViewModelStoreProvider(fd.a_2 provider) {
        super(0);
        this.provider = provider;
    }

    public final fd.a_2 provider;

    @Override
    public final Object x() {
        // The owner is resolved on each call, so the store always belongs to the provider's
        // current owner rather than a cached one.
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.x()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
