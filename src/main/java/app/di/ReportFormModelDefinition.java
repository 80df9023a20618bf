/*
 * Koin definition building a ReportFormModel from five positional caller parameters and three
 * unqualified scope bindings. Indices 0 to 3 are each resolved as String and index 4 as Location2,
 * so a caller must supply that shape in that order, e.g. parametersOf(a, b, c, d, location). The
 * scope then supplies DataCache, ServerMediator and Pageable.
 */
package app.di;

import app.entity.data.Location2;
import app.location.ReportFormModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ReportFormModel, built for a report form: mission id, form id, existing report id,
 * default title and location (parameters 0 to 4), the stores, the server mediator and the session
 * store.
 */
public final class ReportFormModelDefinition extends Lambda<ReportFormModel> implements Function2<Scope, ParametersHolder, ReportFormModel> {
    public static final ReportFormModelDefinition INSTANCE = new ReportFormModelDefinition();

    public ReportFormModelDefinition() {
        super(2);
    }

    @Override
    public final ReportFormModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Index and constructor slot must agree: the four Strings share one type, so swapping two
        // of them in the caller would pass every cast and silently reach the wrong constructor
        // argument. Java evaluates these arguments left to right, so a bad parameter fails before
        // any scope binding is resolved.
        return new ReportFormModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", String.class, 1), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 2>", String.class, 2), (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 3>", String.class, 3), (Location2)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 4>", Location2.class, 4), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (ServerMediator)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }
}
