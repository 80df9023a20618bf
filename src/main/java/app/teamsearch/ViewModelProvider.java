package app.teamsearch;

import androidx.lifecycle.ViewModelStoreOwner;

import fd.a_2;

import gd.j_2;

import gd.x_2;

import z.k_2;

public final class ViewModelProvider extends j_2 implements a_2 {

    public final a_2 scope;
    public final a_2 getOwner;
    public final ni.a_2 usage;

    public ViewModelProvider(a_2 scope, a_2 getOwner, ni.a_2 usage) {
        super(0);
        this.scope = scope;
        this.getOwner = getOwner;
        this.usage = usage;
    }

    /**
     * Looks up EvvoNoSelectModel for the owner that scope yields on each call. getOwner
     * and usage are passed to k_2.o unchanged.
     */
    @Override
    public final Object x() {
        // scope must yield a ViewModelStoreOwner; anything else makes this cast throw
        // ClassCastException.
        ViewModelStoreOwner scope = (ViewModelStoreOwner) this.scope.x();
        a_2 producer = this.getOwner;
        ni.a_2 qualifier = this.usage;
        return k_2.o(scope, x_2.a(EvvoNoSelectModel.class), null, producer, qualifier);
    }
}
