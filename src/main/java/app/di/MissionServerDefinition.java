/*
 * Assembles a MissionServer from the scope; invoke null-checks its Scope and ParametersHolder,
 * then resolves the constructor's dependencies one after another and ignores caller parameters.
 */
package app.di;

import app.mission5.MissionDataSource;
import app.mission.common.Pageable;
import app.mission4.MissionServer;
import app.mission5.MissionActions;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.mission.common.DataCache;

/**
 * Definition for app.mission4's MissionServer. It is built from four unqualified scope bindings.
 */
public final class MissionServerDefinition extends Lambda<MissionServer> implements Function2<Scope, ParametersHolder, MissionServer> {
    public static final MissionServerDefinition INSTANCE;

    public MissionServerDefinition() {
        super(2);
    }

    @Override
    public final MissionServer invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Order matters because the constructor is positional: MissionDataSource, DataCache,
        // Pageable, then MissionActions. All four lookups pass null for both qualifier and
        // parameters, so none of these dependencies receives anything from this caller. Koin
        // throws on the first lookup that finds no binding, and nothing is constructed.
        return new MissionServer((MissionDataSource)$this$single.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (DataCache)$this$single.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$single.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (MissionActions)$this$single.get(Reflection.getOrCreateKotlinClass(MissionActions.class), null, null));
    }

    static {
        MissionServerDefinition instance = new MissionServerDefinition();
        INSTANCE = instance;
    }
}
