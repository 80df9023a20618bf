/*
 * Hands out the ViewModelStore of whatever owner the wrapped provider returns. The provider is
 * called on every invoke, so the store always comes from the owner current at that moment.
 */
package app.taldera.channel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public ViewModelStoreProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    public final Function0 provider;

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
