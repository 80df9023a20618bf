package app.about;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import gd.j_2;

import app.text.d1_2;

public final class ViewModelStoreProvider extends j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;

    public ViewModelStoreProvider(fd.a_2 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object x() {
        // Returns the store of whatever owner ownerProvider gives back at call time; a result that
        // is not a ViewModelStoreOwner throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.x()).getViewModelStore();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
