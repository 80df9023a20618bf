/*
 * Koin definition that creates a TalderaP2PServer from three scope bindings: the unqualified
 * DataCache and Pageable, and the SyncListener registered under the name "TaldeRa". Caller
 * parameters are null-checked and otherwise unused.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission4.TalderaP2PServer;
import app.sync.SyncListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * Definition for app.mission4's TalderaP2PServer (the "P2PServer" MissionRepository): the cache,
 * the session and the radio's SyncListener named "TaldeRa".
 */
public final class TaldeRaRepositoryDefinition extends Lambda<TalderaP2PServer> implements Function2<Scope, ParametersHolder, TalderaP2PServer> {
    /**
     * The class has no instance fields, so this one shared object can serve every resolution.
     */
    public static final TaldeRaRepositoryDefinition INSTANCE = new TaldeRaRepositoryDefinition();

    public TaldeRaRepositoryDefinition() {
        super(2);
    }

    @Override
    public final TalderaP2PServer invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve left to right in constructor order; the qualifier selects one named
        // SyncListener among possibly several, so dropping it would request an unqualified
        // SyncListener binding instead.
        return new TalderaP2PServer((DataCache)$this$single.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$single.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (SyncListener)$this$single.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), null));
    }
}
