package app.droppoint;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import jvm.Lambda;
import jvm.Reflection;

import parameters.ParamsFactory;

import viewmodel.GetViewModelKt;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final ParamsFactory qualifier;

    public ViewModelResolver(Function0 ownerProvider, ParamsFactory parameters) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = parameters;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        // The owner is fetched on each invoke, not at construction, and must be a
        // ViewModelStoreOwner or the cast throws. This always resolves MissionViewModel, passing
        // qualifier as its parameters.
        return GetViewModelKt.getViewModel(((ViewModelStoreOwner)this.ownerProvider.invoke()), Reflection.getOrCreateKotlinClass(MissionViewModel.class), null, null, this.qualifier);
    }
}
