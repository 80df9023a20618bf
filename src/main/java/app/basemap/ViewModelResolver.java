/*
 * Resolves a BasemapSelectModel on demand. invoke calls the owner function and passes the owner,
 * the Kotlin class of BasemapSelectModel, the parameters function and the Koin scope to z.k_2.o,
 * returning its result.
 */
package app.basemap;

import androidx.lifecycle.ViewModelStoreOwner;


public final class ViewModelResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 owner;
    public final kotlin.jvm.functions.Function0 parameters;
    public final org.koin.core.scope.Scope qualifier;

    public ViewModelResolver(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, org.koin.core.scope.Scope qualifier) {
        super(0);
        this.owner = function0;
        this.parameters = function02;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        // The owner function must return a ViewModelStoreOwner; any other value makes this cast
        // throw.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.invoke();
        return z.k_2.o(storeOwner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BasemapSelectModel.class), null, this.parameters, this.qualifier);
    }
}
