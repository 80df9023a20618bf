/*
 * Kotlin no-argument function that returns the ViewModelStore of whatever owner ownerProvider
 * yields at call time, so the store follows the current owner instead of one fixed at
 * construction.
 */
package app.gardavo.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreHolder extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public ViewModelStoreHolder(Function0 ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        // A null store from the owner makes this check throw, naming the expression; the cast
        // above needs the provider to return a ViewModelStoreOwner.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
