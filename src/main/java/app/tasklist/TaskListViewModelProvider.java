package app.tasklist;

import androidx.lifecycle.ViewModelStoreOwner;

import fd.a_2;

import gd.j_2;
import gd.x_2;

/**
 * Resolves the TaskListModel for an owner produced fresh on each call; the owner must be a
 * ViewModelStoreOwner or the cast throws.
 */
public final class TaskListViewModelProvider extends j_2 implements a_2 {
    public final a_2 ownerProducer;
    public final a_2 parametersProducer;
    public final ni.a_2 qualifier;

    public TaskListViewModelProvider(a_2 ownerProducer, a_2 parametersProducer, ni.a_2 qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object x() {
        return z.k_2.o((ViewModelStoreOwner) this.ownerProducer.x(), x_2.a(TaskListModel.class), null, this.parametersProducer, this.qualifier);
    }
}
