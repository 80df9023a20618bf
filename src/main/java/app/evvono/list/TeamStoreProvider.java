/*
 * Supplies the ViewModelStore of whatever owner the wrapped producer returns. It calls the
 * producer on every invoke instead of caching, and the producer's result must be a
 * ViewModelStoreOwner or the cast throws ClassCastException.
 */
package app.evvono.list;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class TeamStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public TeamStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
