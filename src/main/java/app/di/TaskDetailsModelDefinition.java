/*
 * Koin definition for a TaskDetailsModel that combines two caller Strings, at parameter indices 0
 * and 1, with three unqualified scope bindings: Pageable, DataCache and ServerMediator. Each
 * invocation reads the parameters first, then the bindings, and constructs a new model.
 */
package app.di;

import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.screen.taskdetails.TaskDetailsModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for TaskDetailsModel, built for a task's details: the mission and task ids (parameters
 * 0 and 1), the session, the stores and the server mediator.
 */
public final class TaskDetailsModelDefinition extends Lambda<TaskDetailsModel> implements Function2<Scope, ParametersHolder, TaskDetailsModel> {
    public static final TaskDetailsModelDefinition INSTANCE = new TaskDetailsModelDefinition();

    public TaskDetailsModelDefinition() {
        super(2);
    }

    @Override
    public final TaskDetailsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Both ids share the String type, so a caller that swaps them, e.g. passes the second id
        // first, passes every cast and hands the constructor the ids in the wrong slots; passing
        // fewer than two parameters leaves index 1 unresolved.
        return new TaskDetailsModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", String.class, 1), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (ServerMediator)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null));
    }
}
