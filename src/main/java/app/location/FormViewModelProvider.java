/*
 * A supplier that looks up the ReportFormModel view model. Each call asks ownerProvider for the
 * store owner, then passes it to z.k_2.o with the ReportFormModel class, the qualifier supplier
 * and the Koin scope, and returns the result.
 */
package app.location;

import androidx.lifecycle.ViewModelStoreOwner;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FormViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    /**
     * This is passed on as a supplier and is never invoked here.
     */
    public final Function0 qualifier;
    public final Scope scope;

    @Override
    public final Object invoke() {
        // The owner is asked for on every call, not cached, and must be a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProvider.invoke();
        Function0 qualifier = this.qualifier;
        Scope scope = this.scope;

        // The call receives the model's Kotlin class, and null sits between the class and the
        // qualifier.
        return z.k_2.o(owner, Reflection.getOrCreateKotlinClass(ReportFormModel.class), null, qualifier, scope);
    }

    public FormViewModelProvider(Function0 ownerProvider, Function0 qualifier, Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = qualifier;
        this.scope = scope;
    }
}
