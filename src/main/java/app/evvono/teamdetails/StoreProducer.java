/*
 * On each invoke, calls the wrapped owner producer, casts its result to ViewModelStoreOwner and
 * returns that owner's ViewModelStore, so the store is fetched at call time rather than when this
 * object is built.
 */
package app.evvono.teamdetails;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class StoreProducer extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public StoreProducer(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The cast fails with ClassCastException if the producer returns anything that is not a
        // ViewModelStoreOwner.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
