package app.droppoint;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Scope qualifier;

    public ViewModelResolver(Function0 ownerProvider, Scope parameters) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = parameters;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        // The owner is fetched on each invoke, not at construction, and must be a
        // ViewModelStoreOwner or the cast throws. This always resolves DropPointViewModel, passing
        // qualifier as its parameters.
        return k_2.o(((ViewModelStoreOwner)this.ownerProvider.invoke()), Reflection.getOrCreateKotlinClass(DropPointViewModel.class), null, null, this.qualifier);
    }
}
