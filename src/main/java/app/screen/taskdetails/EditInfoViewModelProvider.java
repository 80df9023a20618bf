/*
 * Zero-argument function that resolves the TaskDetailsModel when invoked. It calls ownerProducer
 * for the ViewModelStoreOwner, then passes that owner, the model's Kotlin class, the parameters
 * provider and the stored Koin scope to z.k_2.o, and returns whatever that call returns.
 */
package app.screen.taskdetails;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;


public final class EditInfoViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public final Function0 parametersProvider;

    public final Scope qualifier;

    public EditInfoViewModelProvider(Function0 ownerProducer, Function0 parametersProvider, Scope qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProvider = parametersProvider;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        // ownerProducer runs on every invoke rather than once at construction. A result that is
        // not a ViewModelStoreOwner throws ClassCastException here.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        Function0 parametersProvider = this.parametersProvider;
        Scope qualifier = this.qualifier;
        return z.k_2.o(owner, Reflection.getOrCreateKotlinClass(TaskDetailsModel.class), null, parametersProvider, qualifier);
    }
}
