/*
 * Kotlin no-argument function that, each time it is invoked, resolves a ReportTabsModel through
 * k_2.o from the owner that ownerProvider yields, the parameters function and the Koin scope it
 * was built with.
 */
package app.gardavo.viewmodel;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;

import z.k_2;

public final class ViewModelInjectorCopy extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parameters;
    public final Scope scope;

    public ViewModelInjectorCopy(Function0 ownerProvider, Function0 parameters, Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The owner provider is called again on every invoke and must return a
        // ViewModelStoreOwner, or the cast throws ClassCastException; the third argument is always
        // null.
        return k_2.o((ViewModelStoreOwner) this.ownerProvider.invoke(), Reflection.getOrCreateKotlinClass(ReportTabsModel.class), null, this.parameters, this.scope);
    }
}
