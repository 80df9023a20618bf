package app.basemap;

import androidx.lifecycle.ViewModelStoreOwner;

import gd.x_2;

public final class ViewModelResolver extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 owner;
    public final fd.a_2 parameters;
    public final ni.a_2 qualifier;

    public ViewModelResolver(fd.a_2 function0, fd.a_2 function02, ni.a_2 qualifier) {
        super(0);
        this.owner = function0;
        this.parameters = function02;
        this.qualifier = qualifier;
    }

    @Override
    public final Object x() {
        // The owner is produced on each call and must be a ViewModelStoreOwner, or the cast
        // throws. BasemapSelectModel is then looked up with the stored parameters and qualifier.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.x();
        return z.k_2.o(storeOwner, x_2.a(BasemapSelectModel.class), null, this.parameters, this.qualifier);
    }
}
