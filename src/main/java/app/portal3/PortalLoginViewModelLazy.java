package app.portal3;

import androidx.lifecycle.ViewModelStoreOwner;

import fd.Function0;

import gd.Lambda;
import gd.Reflection;

import ni.a_2;

final public class PortalLoginViewModelLazy extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final a_2 qualifier;

    /**
     * ownerProducer runs on each invoke, not at construction, and the qualifier is passed through
     * unchanged.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        a_2 qualifier = this.qualifier;

        return z.k_2.o(owner, Reflection.a(PortalLoginViewModel.class), null, null, qualifier);
    }

    public PortalLoginViewModelLazy(Function0 ownerProducer, a_2 qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.qualifier = qualifier;
    }
}
