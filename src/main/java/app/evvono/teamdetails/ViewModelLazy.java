/*
 * When invoked, calls the owner producer, casts the result to ViewModelStoreOwner and hands it,
 * the Kotlin class of TeamDetailsModel, a null argument, the extras producer and the Koin scope to
 * k_2.o, returning whatever that yields. Nothing runs at construction; the producers are only
 * called on invoke.
 */
package app.evvono.teamdetails;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import z.k_2;

public final class ViewModelLazy extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 extrasProducer;
    public final org.koin.core.scope.Scope factoryProducer;
    public final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelLazy(kotlin.jvm.functions.Function0 ownerProducer, kotlin.jvm.functions.Function0 extrasProducer, org.koin.core.scope.Scope factoryProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.factoryProducer = factoryProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(TeamDetailsModel.class), null, this.extrasProducer, this.factoryProducer);
    }
}
