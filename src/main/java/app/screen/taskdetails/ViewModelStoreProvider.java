package app.screen.taskdetails;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;

    public ViewModelStoreProvider(fd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object x() {
        // ownerProducer must yield a ViewModelStoreOwner, otherwise this cast throws
        // ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.x()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
