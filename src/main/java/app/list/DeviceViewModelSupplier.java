package app.list;

import androidx.lifecycle.t0_2;

public final class DeviceViewModelSupplier extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;
    public final fd.a_2 extrasProvider;
    public final ni.a_2 scope;

    public DeviceViewModelSupplier(fd.a_2 ownerProvider, fd.a_2 extrasProvider, ni.a_2 scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.extrasProvider = extrasProvider;
        this.scope = scope;
    }

    /**
     * Calls the owner provider on each invocation and passes the owner, the MultiItemDetailsModel
     * class, the extras provider and the scope to z.k_2.o.
     */
    @Override
    public final Object x() {
        t0_2 owner = (t0_2) ownerProvider.x();
        fd.a_2 extrasFactory = extrasProvider;
        ni.a_2 params = scope;
        Object vm = z.k_2.o(owner, gd.x_2.a(MultiItemDetailsModel.class), null, extrasFactory, params);
        return vm;
    }
}
