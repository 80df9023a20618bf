package app.location;

import androidx.lifecycle.t0_2;

/**
 * Resolves a ReportListViewModel with the given qualifier and scope, passing null as the third
 * argument.
 */
public final class FormViewModelProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProvider;
    public final fd.a_2 qualifier;
    public final ni.a_2 scope;

    @Override
    public final Object x() {
        // The owner is asked for on every call, not cached, and must be a t0_2.
        t0_2 owner = (t0_2) ownerProvider.x();
        fd.a_2 qualifier = this.qualifier;
        ni.a_2 scope = this.scope;

        return z.k_2.o(owner, gd.x_2.a(ReportListViewModel.class), null, qualifier, scope);
    }

    public FormViewModelProvider(fd.a_2 ownerProvider, fd.a_2 qualifier, ni.a_2 scope) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = qualifier;
        this.scope = scope;
    }
}
