/*
 * Resolves a ChatDetailsModel lazily. Each invoke asks ownerProvider for the ViewModelStoreOwner,
 * then passes that owner, the model's Kotlin class, a null third argument, the qualifier function
 * and the Koin scope to k_2.o, and returns its result.
 */
package app.di2;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 qualifier;
    public final Scope parameters;

    public ViewModelResolver(Function0 function0, Function0 function02, Scope parameters) {
        super(0);
        this.ownerProvider = function0;
        this.qualifier = function02;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each call, not at construction, so this resolver can be built
        // before its owner exists.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        Function0 function0 = this.qualifier;
        Scope parameters = this.parameters;
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(ChatDetailsModel.class), null, function0, parameters);
    }
}
