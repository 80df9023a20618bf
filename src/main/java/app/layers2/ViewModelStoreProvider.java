/*
 * A Kotlin function that returns the ViewModelStore of whatever owner ownerProducer yields. The
 * producer is called again on every invoke, so the store always comes from the current owner.
 */
package app.layers2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreProvider(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // A producer result that does not implement ViewModelStoreOwner makes this cast throw
        // ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        ViewModelStore store = owner.getViewModelStore();
        y0.d1_2.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
