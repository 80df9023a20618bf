/*
 * Resolves the MaterialsCategoryModel view model when invoked. Each call gets the
 * ViewModelStoreOwner from ownerProvider and passes it to k_2.o together with the model's Kotlin
 * class, the factory provider and the Koin scope.
 */
package app.torsatia;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Function0 factoryProvider;
    public final Function0 ownerProvider;
    public final Scope parameters;

    public ViewModelResolver(Function0 ownerProvider, Function0 factoryProvider, Scope parameters) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.factoryProvider = factoryProvider;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each invocation rather than at construction, so it is only
        // needed once resolution actually happens.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(MaterialsCategoryModel.class), null,
                this.factoryProvider, this.parameters);
    }
}
