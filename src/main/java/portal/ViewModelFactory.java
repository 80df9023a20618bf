package portal;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import jvm.Lambda;
import jvm.Reflection;

import params.ParamsFactory;

import viewmodel.GetViewModelKt;

/**
 * The owner supplier runs on each invoke, not at construction. A result that is not a
 * ViewModelStoreOwner fails the cast.
 */
public final class ViewModelFactory extends Lambda implements Function0 {
    public final Function0 owner;
    public final ParamsFactory qualifier;

    public ViewModelFactory(Function0 owner, ParamsFactory qualifier) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
        ParamsFactory params = this.qualifier;
        // PortalViewModel is resolved from that owner's store, and qualifier is passed through as
        // the params argument.
        return GetViewModelKt.getViewModel(storeOwner, Reflection.kotlinClass(PortalViewModel.class), null, null, params);
    }
}
