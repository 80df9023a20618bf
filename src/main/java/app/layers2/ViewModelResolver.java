package app.layers2;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The owner is produced on each call rather than at construction, so resolution uses whatever
 * owner is current then.
 */
public final class ViewModelResolver extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;
    public final fd.a_2 extrasProducer;
    public final ni.a_2 scope;

    public ViewModelResolver(fd.a_2 ownerProducer, fd.a_2 extrasProducer, ni.a_2 scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.scope = scope;
    }

    @Override
    public final Object x() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.x();

        fd.a_2 extras = extrasProducer;

        ni.a_2 paramsFactory = scope;

        // Requests LayersToolModel with no qualifier, using the given extras and scope.
        return z.k_2.o(owner, gd.x_2.a(LayersToolModel.class), null, extras, paramsFactory);
    }
}
