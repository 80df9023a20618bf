/*
 * Zero-argument function built around ChatConversationModel's class. Each invoke asks
 * ownerProducer for a ViewModelStoreOwner, then passes that owner, the model's Kotlin class, a
 * null argument, extrasProducer and the Scope to z.k_2.o, returning the result. Nothing is cached
 * here, so the owner is produced anew on every call.
 */
package app.chat.conversation;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelLazyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProducer;
    public final kotlin.jvm.functions.Function0 extrasProducer;
    public final org.koin.core.scope.Scope qualifier;

    public ViewModelLazyProvider(kotlin.jvm.functions.Function0 ownerProducer, kotlin.jvm.functions.Function0 extrasProducer, org.koin.core.scope.Scope qualifier) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        // The producer's result must be a ViewModelStoreOwner, or the cast throws
        // ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerProducer.invoke();
        kotlin.jvm.functions.Function0 extrasProducer = this.extrasProducer;
        org.koin.core.scope.Scope qualifier = this.qualifier;
        return z.k_2.o(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChatConversationModel.class), null,
                extrasProducer, qualifier);
    }
}
