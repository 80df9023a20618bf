package app.settings;

import androidx.lifecycle.t0_2;

public final class SettingsViewModelSupplier extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;
    public final ni.a_2 scope;

    public SettingsViewModelSupplier(fd.a_2 ownerProvider, ni.a_2 scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.scope = scope;
    }

    @Override
    public final Object x() {
        t0_2 owner = (t0_2) ownerProvider.x();
        ni.a_2 params = scope;
        // Unlike the list supplier, no extras provider is passed. The owner is fetched again on
        // each call.
        Object vm = z.k_2.o(owner, gd.x_2.a(SettingsOverviewModel.class), null, null, params);
        return vm;
    }
}
