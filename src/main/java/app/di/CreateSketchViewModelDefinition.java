/*
 * Koin view-model definition that builds a CreateSketchViewModel from five caller values given by
 * position and three services from the requesting scope. The constructor order does not follow the
 * parameter order: the flag at caller position 4 is resolved last and goes into the final
 * constructor slot, after the services.
 */
package app.di;

import app.chat.sketch.CreateSketchViewModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for CreateSketchViewModel, built for drawing a sketch: mission id, conversation key,
 * member user names, teams and the point mode (parameters 0 to 4), the stores, the server mediator
 * and the session.
 */
public final class CreateSketchViewModelDefinition extends Lambda<CreateSketchViewModel> implements Function2<Scope, ParametersHolder, CreateSketchViewModel> {
    public static final CreateSketchViewModelDefinition INSTANCE = new CreateSketchViewModelDefinition();

    public CreateSketchViewModelDefinition() {
        super(2);
    }

    @Override
    public final CreateSketchViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // A null scope or holder from Java code is rejected before any parameter is read.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Positions 0 and 1 are both Strings and 2 and 3 are both Sets, so swapped caller values
        // still pass every cast. The position-4 flag is unboxed with booleanValue, which throws if
        // the resolved value is null. For example, ("m", "k", users, teams, true) builds the model
        // with m, k, users, teams, then the three services, then true.
        return new CreateSketchViewModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", String.class, 1), (Set)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 2>", Set.class, 2), (Set)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 3>", Set.class, 3), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (ServerMediator)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), ((Boolean)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 4>", Boolean.class, 4)).booleanValue());
    }
}
