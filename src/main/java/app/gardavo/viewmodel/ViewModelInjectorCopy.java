package app.gardavo.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;
import injection.ParamsFactory;
import runtime.Lambda;
import runtime.Reflection;
import viewmodel.GetViewModelKt;

public final class ViewModelInjectorCopy extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 parameters;
    public final ParamsFactory scope;

    public ViewModelInjectorCopy(Function0 ownerProvider, Function0 parameters, ParamsFactory scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parameters = parameters;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Resolves ReportTabsModel with no qualifier. The owner provider is asked again each time,
        // and a result that is not a ViewModelStoreOwner fails the cast.
        return GetViewModelKt.getViewModel((ViewModelStoreOwner) this.ownerProvider.invoke(), Reflection.getOrCreateKotlinClass(ReportTabsModel.class), null, this.parameters, this.scope);
    }
}
