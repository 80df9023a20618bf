/*
 * Resolves the TaldeRaSettingsModel lazily. Each invoke first calls the stored provider for a
 * ViewModelStoreOwner. It then passes that owner, the model class, two null arguments and the
 * stored Koin scope to z.k_2.o and returns its result.
 */
package app.taldera.channel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChannelViewModelProvider extends Lambda implements Function0 {
    public ChannelViewModelProvider(Function0 provider, org.koin.core.scope.Scope qualifier) {
        super(0);
        this.provider = provider;
        this.qualifier = qualifier;
    }

    public final Function0 provider;
    public final org.koin.core.scope.Scope qualifier;

    @Override
    public final Object invoke() {
        // The provider must return a ViewModelStoreOwner, or the cast throws ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.invoke();
        org.koin.core.scope.Scope qualifier = this.qualifier;
        return z.k_2.o(owner,
        Reflection.getOrCreateKotlinClass(TaldeRaSettingsModel.class),
        null,
        null,
        qualifier);
    }
}
