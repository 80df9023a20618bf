/*
 * Zero-argument function that resolves the owner from its provider on each call and returns that
 * owner's ViewModelStore.
 */
package app.chat.feed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLazy extends Lambda implements Function0 {
    public final Function0 storeOwner;

    public ViewModelStoreLazy(Function0 storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.storeOwner.invoke()).getViewModelStore();
        // Fails at once with this message if the owner hands back a null store, rather than
        // passing null on to the caller.
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
