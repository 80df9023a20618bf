/*
 * Produces AboutViewModel on demand. It calls ownerProvider on each invoke, so the store owner is
 * resolved only when the view model is needed, and the stored Scope is passed through unchanged.
 */
package app.about;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import z.k_2;

public final class KoinViewModelProvider extends Lambda implements Function0 {
    public final org.koin.core.scope.Scope qualifier;
    public final Function0 ownerProvider;

    public KoinViewModelProvider(Function0 ownerProvider, org.koin.core.scope.Scope params) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = params;
    }

    @Override
    public final Object invoke() {
        // ownerProvider must return a ViewModelStoreOwner, or this cast throws ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        // Resolves AboutViewModel in the owner's store, passing qualifier through.
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(AboutViewModel.class), null, null, this.qualifier);
    }
}
