/*
 * Resolves a TaskListModel on demand. Every invoke calls ownerProducer anew and casts its result
 * to ViewModelStoreOwner. It then passes that owner to z.k_2.o with TaskListModel's Kotlin class,
 * a null, the uncalled parametersProducer and the Koin Scope held in qualifier, and returns the
 * result.
 */
package app.tasklist;

import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStoreOwner;



public final class TaskListViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final Function0 parametersProducer;
    public final Scope qualifier;

    public TaskListViewModelProvider(Function0 ownerProducer, Function0 parametersProducer, Scope qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.parametersProducer = parametersProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        return z.k_2.o((ViewModelStoreOwner) this.ownerProducer.invoke(), Reflection.getOrCreateKotlinClass(TaskListModel.class), null, this.parametersProducer, this.qualifier);
    }
}
