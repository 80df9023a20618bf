/*
 * Zero-argument function that, on each call, asks its owner provider for the current
 * ViewModelStoreOwner. It then passes that owner, the ChatFeedModel Kotlin class, a null argument,
 * the parameters provider and the scope to k_2.o, and returns whatever that call returns.
 */
package app.chat.feed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import z.k_2;

public final class KoinViewModelLazy extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parametersProvider;
    public final Scope scopeQualifier;

    public KoinViewModelLazy(Function0 ownerProvider, Function0 parametersProvider, Scope scopeQualifier) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parametersProvider = parametersProvider;
        this.scopeQualifier = scopeQualifier;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provider returns anything that is not a
        // ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        Function0 parameters = this.parametersProvider;
        Scope params = this.scopeQualifier;
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(ChatFeedModel.class), null, parameters, params);
    }
}
