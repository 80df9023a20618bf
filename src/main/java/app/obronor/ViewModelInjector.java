package app.obronor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import z.k_2;

public final class ViewModelInjector extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parameters;
    public final Scope scope;

    public ViewModelInjector(Function0 ownerProvider, Function0 parameters, Scope scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Resolves ObroNorModel with no qualifier. The owner provider is asked again on each
        // invoke and must return a ViewModelStoreOwner, or the cast throws ClassCastException.
        return k_2.o((ViewModelStoreOwner) this.ownerProvider.invoke(), Reflection.getOrCreateKotlinClass(ObroNorModel.class), null, this.parameters, this.scope);
    }
}
