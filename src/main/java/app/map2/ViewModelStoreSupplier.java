package app.map2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;


import app.text.d1_2;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;

    public ViewModelStoreSupplier(kotlin.jvm.functions.Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // Asks ownerProvider for a fresh owner on every call. A result that is not a ViewModelStoreOwner fails
        // the cast.
        ViewModelStore store = ((ViewModelStoreOwner)ownerProvider.invoke()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
