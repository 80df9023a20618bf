/*
 * Produces the view model on demand: each invoke calls storeOwnerProvider, casts its result to
 * ViewModelStoreOwner, and returns k_2.o given that owner, the Kotlin class of
 * MapElementViewModel, null, the qualifier function and the Koin scope.
 */
package app.map2;

import androidx.lifecycle.ViewModelStoreOwner;


import z.k_2;

public final class ViewModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 qualifier;
    public final org.koin.core.scope.Scope parameters;
    public final kotlin.jvm.functions.Function0 storeOwnerProvider;

    public ViewModelSupplier(kotlin.jvm.functions.Function0 storeOwnerProvider, kotlin.jvm.functions.Function0 qualifier, org.koin.core.scope.Scope parameters) {
        super(0);
        this.storeOwnerProvider = storeOwnerProvider;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // A provider result that is not a ViewModelStoreOwner fails the cast with
        // ClassCastException.
        return k_2.o((ViewModelStoreOwner) storeOwnerProvider.invoke(),
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MapElementViewModel.class), null, qualifier, parameters);
    }
}
