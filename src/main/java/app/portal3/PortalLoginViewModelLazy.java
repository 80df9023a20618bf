/*
 * A zero-argument function. Each time it is invoked, it gets a ViewModelStoreOwner from
 * ownerProducer and passes it, together with the PortalLoginViewModel Kotlin class and the stored
 * Koin Scope, to z.k_2.o. It returns whatever that call returns.
 */
package app.portal3;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

final public class PortalLoginViewModelLazy extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final Scope qualifier;

    @Override
    public final Object invoke() {
        // ownerProducer is called on every invocation, and the cast fails if it returns something
        // that is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        Scope qualifier = this.qualifier;

        return z.k_2.o(owner, Reflection.getOrCreateKotlinClass(PortalLoginViewModel.class), null, null, qualifier);
    }

    public PortalLoginViewModelLazy(Function0 ownerProducer, Scope qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.qualifier = qualifier;
    }
}
