/*
 * Produces the CreateSketchViewModel by calling k_2.o with the owner from ownerProducer, the model
 * class, a null argument, the arguments producer and the Koin scope, and returns its result as is.
 */
package app.chat.sketch;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class SketchViewModelProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final Function0 argumentsProducer;
    public final Scope paramsFactory;

    public SketchViewModelProvider(Function0 ownerProducer, Function0 argumentsProducer, Scope paramsFactory) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.argumentsProducer = argumentsProducer;
        this.paramsFactory = paramsFactory;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each invoke, not at construction, so it reflects what the
        // producer gives at that moment.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        return k_2.o(owner, Reflection.getOrCreateKotlinClass(CreateSketchViewModel.class), null, this.argumentsProducer, this.paramsFactory);
    }
}
