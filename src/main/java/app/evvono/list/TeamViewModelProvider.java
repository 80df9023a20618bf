/*
 * Resolves an EvvoNoListModel on demand. Each invoke asks ownerProducer for the owner, then passes
 * it to z.k_2.o together with the model's Kotlin class, a null argument, parametersProducer and
 * the Koin scope held in qualifier, and returns that call's result.
 */
package app.evvono.list;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the EvvoNoListModel for an owner that is produced fresh on each call to x.
 */
public final class TeamViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    /**
     * Passed on as a function, not as its value.
     */
    public final Function0 parametersProducer;
    public final org.koin.core.scope.Scope qualifier;

    public TeamViewModelProvider(Function0 ownerProducer, Function0 parametersProducer, org.koin.core.scope.Scope qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        return z.k_2.o((ViewModelStoreOwner) this.ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(EvvoNoListModel.class), null, this.parametersProducer, this.qualifier);
    }
}
