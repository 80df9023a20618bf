/*
 * A Kotlin function that resolves a LayersToolModel when invoked. It calls ownerProducer, then
 * passes the resulting owner, the model's class, null, extrasProducer and the stored Koin scope to
 * z.k_2.o and returns the result.
 */
package app.layers2;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final kotlin.jvm.functions.Function0 extrasProducer;
    public final org.koin.core.scope.Scope scope;

    public ViewModelResolver(kotlin.jvm.functions.Function0 ownerProducer, kotlin.jvm.functions.Function0 extrasProducer, org.koin.core.scope.Scope scope) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // ownerProducer runs on every invoke rather than at construction, so the owner is read at
        // resolution time. Its result must implement ViewModelStoreOwner, or the cast throws
        // ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();

        // extrasProducer is passed along as a function and is not invoked here.
        kotlin.jvm.functions.Function0 extras = extrasProducer;

        org.koin.core.scope.Scope paramsFactory = scope;

        return z.k_2.o(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LayersToolModel.class), null, extras, paramsFactory);
    }
}
