package app.mission3;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import runtime.Lambda;
import runtime.Reflection;

import params.ParamsFactory;

import viewmodel.GetViewModelKt;

/**
 * Resolves MissionListModel against the store owner, passing scope as its parameters.
 */
public final class ScopedViewModelProvider extends Lambda implements Function0<Object> {
    public final ParamsFactory scope;
    public final Function0 storeOwnerProvider;

    public ScopedViewModelProvider(Function0 function0, ParamsFactory paramsFactory) {
        super(0);
        this.storeOwnerProvider = function0;
        this.scope = paramsFactory;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each invoke and must be a ViewModelStoreOwner, or the cast
        // fails.
        return GetViewModelKt.getViewModel((ViewModelStoreOwner) this.storeOwnerProvider.invoke(), Reflection.getOrCreateKotlinClass(MissionListModel.class), null, null, this.scope);
    }
}
