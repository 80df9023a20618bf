/*
 * Provides a ResponderServiceReceiver with no dependencies: invoke checks both arguments for null
 * and then calls the empty constructor.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import observers.ResponderServiceReceiver;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ResponderServiceReceiverDefinition extends Lambda<ResponderServiceReceiver> implements Function2<Scope, ParametersHolder, ResponderServiceReceiver> {
    public static final ResponderServiceReceiverDefinition INSTANCE;

    public ResponderServiceReceiverDefinition() {
        super(2);
    }

    @Override
    public final ResponderServiceReceiver invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new receiver is made on each invoke; the scope and caller parameters play no part in
        // building it. ServiceBindingDefinition resolves this type from the scope.
        return new ResponderServiceReceiver();
    }

    static {
        ResponderServiceReceiverDefinition instance = new ResponderServiceReceiverDefinition();
        INSTANCE = instance;
    }
}
