/*
 * Supplies a MultiItemDetailsModel lazily. On each invoke it asks ownerProvider for the
 * ViewModelStoreOwner. It then passes that owner, the model's Kotlin class, the extras provider
 * and the Koin scope to z.k_2.o and returns the result.
 */
package app.list;

import androidx.lifecycle.ViewModelStoreOwner;

public final class MultiItemDetailsModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;
    public final kotlin.jvm.functions.Function0 extrasProvider;
    public final org.koin.core.scope.Scope scope;

    public MultiItemDetailsModelSupplier(kotlin.jvm.functions.Function0 ownerProvider, kotlin.jvm.functions.Function0 extrasProvider, org.koin.core.scope.Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.extrasProvider = extrasProvider;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched at invoke time rather than at construction, so a wrong owner type
        // throws ClassCastException only when the model is requested.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
        kotlin.jvm.functions.Function0 extrasFactory = extrasProvider;
        org.koin.core.scope.Scope params = scope;
        Object vm = z.k_2.o(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MultiItemDetailsModel.class), null, extrasFactory, params);
        return vm;
    }
}
