package app.chat.conversation;

import androidx.lifecycle.t0_2;

/**
 * The owner comes from ownerProducer on every x call, not at construction. The lookup always uses
 * ChatConversationModel together with the stored extras and qualifier.
 */
public final class ViewModelLazyProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;
    public final fd.a_2 extrasProducer;
    public final ni.a_2 qualifier;

    public ViewModelLazyProvider(fd.a_2 ownerProducer, fd.a_2 extrasProducer, ni.a_2 qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object x() {
        t0_2 owner = (t0_2)this.ownerProducer.x();
        fd.a_2 extrasProducer = this.extrasProducer;
        ni.a_2 qualifier = this.qualifier;
        return z.k_2.o(owner, gd.x_2.a(ChatConversationModel.class), null,
                extrasProducer, qualifier);
    }
}
