/*
 * Builds a TaskListModel for Koin from a String taken from the caller's parameters at index 0,
 * plus a DataCache and a MissionDataSource looked up unqualified in the receiving scope.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.tasklist.TaskListModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for TaskListModel, built for the task list: the mission id (parameter 0), the stores
 * and the portal link.
 */
public final class TaskListModelDefinition extends Lambda<TaskListModel> implements Function2<Scope, ParametersHolder, TaskListModel> {
    /**
     * The function holds no state, so one shared instance serves every use.
     */
    public static final TaskListModelDefinition INSTANCE = new TaskListModelDefinition();

    public TaskListModelDefinition() {
        // Arity 2 covers the scope receiver and the parameter holder.
        super(2);
    }

    @Override
    public final TaskListModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Java evaluates arguments left to right, so the parameter is read before either scope
        // lookup; if any step throws, no model is built.
        return new TaskListModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null));
    }
}
