package app.screen.taskdetails;

import androidx.lifecycle.ViewModelStoreOwner;

import gd.x_2;

public final class EditInfoViewModelProvider extends gd.j_2 implements fd.a_2 {
    public final fd.a_2 ownerProducer;

    public final fd.a_2 parametersProvider;

    public final ni.a_2 qualifier;

    public EditInfoViewModelProvider(fd.a_2 ownerProducer, fd.a_2 parametersProvider, ni.a_2 qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProvider = parametersProvider;
        this.qualifier = qualifier;
    }

    @Override
    public final Object x() {
        // The owner is asked from ownerProducer on each call rather than at construction, so the
        // producer must be able to answer whenever x runs.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.x();
        fd.a_2 parametersProvider = this.parametersProvider;
        ni.a_2 qualifier = this.qualifier;
        return z.k_2.o(owner, x_2.a(TaskDetailsModel.class), null, parametersProvider, qualifier);
    }
}
