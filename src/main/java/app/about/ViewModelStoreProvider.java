/*
 * Returns the ViewModelStore of whatever owner ownerProvider yields at invoke time, so the store
 * is looked up only when needed. The supplier must return a ViewModelStoreOwner, or the cast
 * throws ClassCastException.
 */
package app.about;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
