package app.obronor;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;
import injection.ParamsFactory;
import runtime.Lambda;
import runtime.Reflection;
import viewmodel.GetViewModelKt;

public final class ViewModelInjector extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parameters;
    public final ParamsFactory scope;

    public ViewModelInjector(Function0 ownerProvider, Function0 parameters, ParamsFactory scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Resolves ObroNorModel with no qualifier. The owner provider is asked again on each
        // invoke and must return a ViewModelStoreOwner, or the cast throws ClassCastException.
        return GetViewModelKt.getViewModel((ViewModelStoreOwner) this.ownerProvider.invoke(), Reflection.getOrCreateKotlinClass(ObroNorModel.class), null, this.parameters, this.scope);
    }
}
