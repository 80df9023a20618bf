package app.evvono.list;

import androidx.lifecycle.ViewModelStoreOwner;

import fd.a_2;

import gd.j_2;
import gd.x_2;

/**
 * Resolves the EvvoNoListModel for an owner that is produced fresh on each call to x.
 */
public final class TeamViewModelProvider extends j_2 implements a_2 {
    public final a_2 ownerProducer;
    public final a_2 parametersProducer;
    public final ni.a_2 qualifier;

    public TeamViewModelProvider(a_2 ownerProducer, a_2 parametersProducer, ni.a_2 qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object x() {
        // The produced owner must be a ViewModelStoreOwner or the cast throws.
        return z.k_2.o((ViewModelStoreOwner) this.ownerProducer.x(), x_2.a(EvvoNoListModel.class), null, this.parametersProducer, this.qualifier);
    }
}
