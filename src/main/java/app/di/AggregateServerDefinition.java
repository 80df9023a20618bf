/*
 * Assembles an AggregateServer from five scope lookups: a MissionDataSource, a DataCache, two
 * MissionRepository bindings told apart by name, and a LogSink. Nothing is read from the caller's
 * parameters.
 */
package app.di;

import app.analytics.troubleshoot.LogSink;
import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.mission.api.MissionRepository;
import app.mission4.AggregateServer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class AggregateServerDefinition extends Lambda<AggregateServer> implements Function2<Scope, ParametersHolder, AggregateServer> {
    public static final AggregateServerDefinition INSTANCE;

    public AggregateServerDefinition() {
        super(2);
    }

    @Override
    public final AggregateServer invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right in constructor order. The "MissionServer"
        // repository goes in the third slot and the "P2PServer" one in the fourth; both have the
        // same type, so swapping the qualifiers would still compile but hand each repository to
        // the other's slot. Koin throws if either named binding is absent.
        return new AggregateServer((MissionDataSource)$this$single.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (DataCache)$this$single.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionRepository)$this$single.get(Reflection.getOrCreateKotlinClass(MissionRepository.class), QualifierKt.named("MissionServer"), null), (MissionRepository)$this$single.get(Reflection.getOrCreateKotlinClass(MissionRepository.class), QualifierKt.named("P2PServer"), null), (LogSink)$this$single.get(Reflection.getOrCreateKotlinClass(LogSink.class), null, null));
    }

    static {
        AggregateServerDefinition instance = new AggregateServerDefinition();
        INSTANCE = instance;
    }
}
