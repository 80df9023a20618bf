/*
 * Lazy provider that gets the owner from ownerProvider only when invoked. It passes that owner,
 * SketchDetailsModel's Kotlin class, null, extrasProvider and the parameters scope to k_2.o.
 */
package app.inject;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import z.k_2;

public final class KoinViewModelProvider extends Lambda<SketchDetailsModel> implements Function0<SketchDetailsModel> {
    public final Function0<ViewModelStoreOwner> ownerProvider;
    public final Function0 extrasProvider;
    public final Scope parameters;

    public KoinViewModelProvider(
            Function0<? extends ViewModelStoreOwner> ownerProvider,
            Function0 extrasProvider,
            Scope parameters) {
        super(0);
        this.ownerProvider = (Function0<ViewModelStoreOwner>) ownerProvider;
        this.extrasProvider = extrasProvider;
        this.parameters = parameters;
    }
    
    @Override
    public SketchDetailsModel invoke() {
        // The result is cast to SketchDetailsModel, and any other type throws ClassCastException.
        return (SketchDetailsModel) k_2.o(
                (ViewModelStoreOwner) ownerProvider.invoke(),
                Reflection.getOrCreateKotlinClass(SketchDetailsModel.class),
                null,
                extrasProvider,
                (Scope) parameters);
    }
}
