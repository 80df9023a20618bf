/*
 * Builds MissionOverviewContainerModel for Koin's view-model definitions. invoke null-checks the
 * scope and the parameter holder, then resolves a String at position 0 through DependencyUtils. It
 * adds the unqualified DataCache and MissionActions bindings from the scope, in the constructor's
 * order: String, DataCache, MissionActions.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission5.MissionActions;
import app.qualara.MissionOverviewContainerModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for MissionOverviewContainerModel, built for the mission details screen: the mission id
 * (parameter 0), the stores and the file transfers.
 */
public final class MissionOverviewContainerModelDefinition extends Lambda<MissionOverviewContainerModel> implements Function2<Scope, ParametersHolder, MissionOverviewContainerModel> {
    public static final MissionOverviewContainerModelDefinition INSTANCE = new MissionOverviewContainerModelDefinition();

    public MissionOverviewContainerModelDefinition() {
        super(2);
    }

    @Override
    public final MissionOverviewContainerModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // Both checks run before any lookup, so a null input throws here.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Only index 0 is read from the caller. If DataCache or MissionActions has no unqualified
        // binding, Koin throws and the model is not created.
        return new MissionOverviewContainerModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionActions)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionActions.class), null, null));
    }
}
