/*
 * Koin view-model definition that builds an EvvoNoSelectModel from three caller values given by
 * position, a String and two Sets, plus a data cache and a pageable service from the requesting
 * scope. Each call resolves all of its inputs again and returns a new model.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.teamsearch.EvvoNoSelectModel;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for EvvoNoSelectModel, built for picking members and teams: mission id, teams and
 * member user names (parameters 0 to 2), the stores and the session.
 */
public final class EvvoNoSelectModelDefinition extends Lambda<EvvoNoSelectModel> implements Function2<Scope, ParametersHolder, EvvoNoSelectModel> {
    public static final EvvoNoSelectModelDefinition INSTANCE = new EvvoNoSelectModelDefinition();

    public EvvoNoSelectModelDefinition() {
        super(2);
    }

    @Override
    public final EvvoNoSelectModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // A null scope or holder from Java code is rejected here, before any lookup runs.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Positions 1 and 2 are both Sets, so a caller that swaps them passes both casts and the
        // model gets them in each other's slots. For example, (id, a, b) and (id, b, a) both
        // build, but with different results.
        return new EvvoNoSelectModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (Set)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", Set.class, 1), (Set)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 2>", Set.class, 2), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }
}
