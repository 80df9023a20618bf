package app.chat.conversation;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import app.text.d1_2;

public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;

    public ViewModelStoreProvider(fd.a_2 ownerProducer) {
        super(0);

        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object x() {
        // The owner is resolved again on each call, so the store returned belongs to whatever
        // ownerProducer yields at that moment.
        s0_2 viewModelStore = ((t0_2)this.ownerProducer.x()).T();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
