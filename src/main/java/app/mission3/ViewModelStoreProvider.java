/*
 * Zero-argument function object that asks its owner supplier for a ViewModelStoreOwner on each
 * invocation and returns that owner's ViewModelStore. The store therefore always comes from the
 * owner current at call time, not one captured earlier.
 */
package app.mission3;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda<Object> implements Function0<Object> {
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        ViewModelStore storeOwnerFragmentViewModelLazy = owner.getViewModelStore();
        // Throws NullPointerException, carrying this expression text, if the owner reports a null
        // store.
        Intrinsics.checkNotNullExpressionValue(storeOwnerFragmentViewModelLazy, "ownerProducer().viewModelStore");
        return storeOwnerFragmentViewModelLazy;
    }
}
