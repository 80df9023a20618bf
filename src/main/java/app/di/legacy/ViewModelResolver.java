package app.di.legacy;

import androidx.lifecycle.ViewModelStoreOwner;

import fd.Function0;

import gd.Lambda;
import gd.Reflection;

import ni.a_2;

import z.k_2;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final Function0 ownerProvider;
    public final Function0 qualifier;
    public final a_2 parameters;

    public ViewModelResolver(Function0 function0, Function0 function02, a_2 parameters) {
        super(0);
        this.ownerProvider = function0;
        this.qualifier = function02;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched anew on every call; a result that is not a ViewModelStoreOwner
        // throws ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        Function0 function0 = this.qualifier;
        a_2 parameters = this.parameters;
        // Resolves ReportDetailsModel, passing qualifier and parameters through unchanged and null
        // as the third argument.
        return k_2.o(owner, Reflection.a(ReportDetailsModel.class), null, function0, parameters);
    }
}
