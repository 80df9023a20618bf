/*
 * Deferred lookup of the MaterialsModel view model: each invoke asks ownerProvider for a
 * ViewModelStoreOwner and passes it, the model class, the parameters producer and the Koin scope
 * to k_2.o, returning that result.
 */
package app.materials.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class SharedViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parameters;
    public final Scope qualifier;

    public SharedViewModelProvider(Function0 ownerProvider, Function0 parameters, Scope qualifier) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parameters = parameters;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on every call rather than at construction, so the result follows
        // whichever owner the producer returns at that moment.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
        Function0 parameters = this.parameters;
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(MaterialsModel.class), null, parameters, qualifier);
    }
}
