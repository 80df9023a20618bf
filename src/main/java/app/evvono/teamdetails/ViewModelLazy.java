package app.evvono.teamdetails;

import androidx.lifecycle.ViewModelStoreOwner;

import gd.j_2;
import gd.x_2;

import z.k_2;

public final class ViewModelLazy extends j_2 implements fd.a_2 {
    public final fd.a_2 extrasProducer;
    public final ni.a_2 factoryProducer;
    public final fd.a_2 ownerProducer;

    public ViewModelLazy(fd.a_2 ownerProducer, fd.a_2 extrasProducer, ni.a_2 factoryProducer) {
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.factoryProducer = factoryProducer;
        super(0);
    }

    @Override
    public final Object x() {
        // The owner is requested anew on every call and then passed with the TeamDetailsModel
        // class and both producers to k_2.o.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.x();
        return k_2.o(owner, x_2.a(TeamDetailsModel.class), null, this.extrasProducer, this.factoryProducer);
    }
}
