/*
 * Builds a BackgroundAggregateServer from two scope lookups: a ResponderServiceReceiver, a type
 * ResponderServiceReceiverDefinition can construct, and a KeyValueStore.
 */
package app.di;

import app.mission4.BackgroundAggregateServer;
import observers.ResponderServiceReceiver;
import app.mission.common.KeyValueStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceBindingDefinition extends Lambda<BackgroundAggregateServer> implements Function2<Scope, ParametersHolder, BackgroundAggregateServer> {
    public static final ServiceBindingDefinition INSTANCE;

    public ServiceBindingDefinition() {
        super(2);
    }

    @Override
    public final BackgroundAggregateServer invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Receiver first, store second, as the constructor expects. Both lookups are unqualified,
        // so whichever ResponderServiceReceiver and KeyValueStore the scope binds are the ones
        // passed in; Koin throws if either is missing.
        return new BackgroundAggregateServer((ResponderServiceReceiver)$this$single.get(Reflection.getOrCreateKotlinClass(ResponderServiceReceiver.class), null, null), (KeyValueStore)$this$single.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }

    static {
        ServiceBindingDefinition instance = new ServiceBindingDefinition();
        INSTANCE = instance;
    }
}
