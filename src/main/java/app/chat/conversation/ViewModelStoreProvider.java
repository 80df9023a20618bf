/*
 * Zero-argument function that returns the ViewModelStore of the owner that ownerProducer yields at
 * call time. The producer runs on every invoke, so a call made after the owner changes returns the
 * new owner's store.
 */
package app.chat.conversation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreProvider(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);

        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The producer's result must be a ViewModelStoreOwner, or the cast throws. The store goes
        // through d1_2.g before it is returned.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
