package app.teamsearch;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

import fd.a_2;

import gd.j_2;

public final class ViewModelStoreProvider extends j_2 implements a_2 {

    public final a_2 scope;

    public ViewModelStoreProvider(a_2 scope) {
        super(0);
        this.scope = scope;
    }

    /**
     * Asks scope for its owner on every call. The result must be a ViewModelStoreOwner, or the
     * cast throws.
     */
    @Override
    public final Object x() {
        ViewModelStore owner = ((ViewModelStoreOwner) scope.x()).getViewModelStore();
        d1_2.g(owner, "ownerProducer().viewModelStore");
        return owner;
    }
}
