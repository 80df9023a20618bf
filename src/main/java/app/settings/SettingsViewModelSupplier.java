/*
 * Supplies a SettingsOverviewModel lazily, fetching the owner from ownerProvider on every invoke.
 */
package app.settings;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsViewModelSupplier extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final org.koin.core.scope.Scope scope;

    public SettingsViewModelSupplier(Function0 ownerProvider, org.koin.core.scope.Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
        org.koin.core.scope.Scope params = scope;
        // The owner, the model's Kotlin class and the Koin scope are passed to z.k_2.o. The third
        // and fourth arguments are null here, whereas MultiItemDetailsModelSupplier passes its
        // extras provider in the fourth.
        Object vm = z.k_2.o(owner, Reflection.getOrCreateKotlinClass(SettingsOverviewModel.class), null, null, params);
        return vm;
    }
}
