/*
 * Lazy factory that asks ownerProvider for the owner only when invoked. It passes that owner,
 * TroubleshootingViewModel's Kotlin class, two nulls and the qualifier scope to k_2.o, and casts
 * the result.
 */
package app.entry.screen;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


public final class ViewModelProviderFactory extends Lambda<TroubleshootingViewModel> implements Function0<TroubleshootingViewModel> {
    public final Function0<ViewModelStoreOwner> ownerProvider;
    public final org.koin.core.scope.Scope qualifier;

    public ViewModelProviderFactory(
            Function0<? extends ViewModelStoreOwner> ownerProvider, org.koin.core.scope.Scope qualifier
    ) {
        super(0);
        this.ownerProvider = (Function0<ViewModelStoreOwner>) ownerProvider;
        this.qualifier = qualifier;
    }

    @Override
    public TroubleshootingViewModel invoke() {
        // The cast throws ClassCastException if the returned object is not a
        // TroubleshootingViewModel.
        return (TroubleshootingViewModel) z.k_2.o(
                (ViewModelStoreOwner) ownerProvider.invoke(),
                Reflection.getOrCreateKotlinClass(TroubleshootingViewModel.class),
                null,
                null,
                qualifier
        );
    }
}
