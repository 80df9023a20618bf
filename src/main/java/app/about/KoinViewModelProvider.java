package app.about;

import androidx.lifecycle.ViewModelStoreOwner;

import gd.j_2;
import gd.x_2;

import z.k_2;

public final class KoinViewModelProvider extends j_2 implements fd.a_2 {
    public final ni.a_2 qualifier;
    public final fd.a_2 ownerProvider;

    public KoinViewModelProvider(fd.a_2 ownerProvider, ni.a_2 params) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.qualifier = params;
    }

    @Override
    public final Object x() {
        // The owner is produced again on every call, and it must be a ViewModelStoreOwner or the
        // cast throws.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.x();
        // Resolves MissionViewModel in the owner's store, passing qualifier through.
        return k_2.o(owner, x_2.a(MissionViewModel.class), null, null, this.qualifier);
    }
}
