package app.map2;

import androidx.lifecycle.t0_2;

import gd.j_2;
import gd.x_2;

import z.k_2;

public final class ViewModelSupplier extends j_2 implements fd.a_2 {
    public final fd.a_2 qualifier;
    public final ni.a_2 parameters;
    public final fd.a_2 storeOwnerProvider;

    public ViewModelSupplier(fd.a_2 storeOwnerProvider, fd.a_2 qualifier, ni.a_2 parameters) {
        super(0);
        this.storeOwnerProvider = storeOwnerProvider;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Calls storeOwnerProvider again on each call, then requests a MapElementViewModel using the
     * given qualifier and parameters.
     */
    @Override
    public final Object x() {
        return k_2.o((t0_2) storeOwnerProvider.x(),
                x_2.a(MapElementViewModel.class), null, qualifier, parameters);
    }
}
