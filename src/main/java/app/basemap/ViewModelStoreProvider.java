package app.basemap;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;

    public ViewModelStoreProvider(fd.a_2 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object x() {
        // The owner producer is called each time and must yield a ViewModelStoreOwner, or the cast
        // fails. That owner's store is returned.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.x()).getViewModelStore();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
