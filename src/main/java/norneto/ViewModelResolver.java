/*
 * Produces the NorneToContainerModel when invoked by combining a store owner function, a
 * parameters function and a Koin Scope in one k_2.o call.
 */
package norneto;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

/**
 * Resolves NorneToContainerModel lazily. The store owner is fetched from its provider at each
 * invoke, with a null passed for the third argument.
 */
public final class ViewModelResolver extends Lambda implements Function0 {

    public final Function0 storeOwnerProvider;
    public final Function0 parametersProvider;
    public final Scope scopeQualifier;

    public ViewModelResolver(Function0 storeOwnerProvider,
                      Function0 parametersProvider,
                      Scope scopeQualifier) {
        super(0);
        this.storeOwnerProvider = storeOwnerProvider;
        this.parametersProvider = parametersProvider;
        this.scopeQualifier = scopeQualifier;
    }

    @Override
    public final Object invoke() {
        // The owner function's result is cast to ViewModelStoreOwner, so a provider that returns
        // anything else fails here with ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwnerProvider.invoke();
        // parametersProvider is passed on as a function, not invoked here.
        return k_2.o(owner,
                Reflection.getOrCreateKotlinClass(NorneToContainerModel.class),
                null,
                parametersProvider,
                scopeQualifier);
    }
}
