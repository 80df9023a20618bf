/*
 * Supplies a TaldeRaListener: each invoke checks its two arguments for null and wraps the scope's
 * unqualified KeyValueStore in a new listener.
 */
package app.di;

import app.taldera.TaldeRaListener;
import app.mission.common.KeyValueStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for TaldeRaListener. Its only dependency is the scope's KeyValueStore.
 */
public final class DeviceServiceDefinition extends Lambda<TaldeRaListener> implements Function2<Scope, ParametersHolder, TaldeRaListener> {
    public static final DeviceServiceDefinition INSTANCE;

    public DeviceServiceDefinition() {
        super(2);
    }

    @Override
    public final TaldeRaListener invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        // The ParametersHolder is null-checked but never read, so anything the caller passes is
        // ignored.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new TaldeRaListener((KeyValueStore)$this$single.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }

    static {
        // INSTANCE is set in the static initializer when the class loads; since invoke holds no
        // fields, that single object can be reused for every call.
        DeviceServiceDefinition instance = new DeviceServiceDefinition();
        INSTANCE = instance;
    }
}
