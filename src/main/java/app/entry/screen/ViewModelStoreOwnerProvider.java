/*
 * Resolves the ViewModelStoreOwner on each call and returns that owner's ViewModelStore. Because
 * the owner is fetched late, the provider can be built before the owner exists.
 */
package app.entry.screen;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0<ViewModelStoreOwner> ownerProvider;

    public ViewModelStoreOwnerProvider(Function0<? extends ViewModelStoreOwner> ownerProvider) {
        super(0);
        this.ownerProvider = (Function0<ViewModelStoreOwner>) ownerProvider;
    }

    @Override
    public ViewModelStore invoke() {
        ViewModelStore owner = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
        // Throws if the owner reports a null store, so callers never receive null.
        Intrinsics.checkNotNullExpressionValue(owner, "ownerProducer().viewModelStore");
        return owner;
    }
}
