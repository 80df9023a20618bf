/*
 * Koin definition building a ReportDetailsModel from one caller-supplied String, read at parameter
 * index 0, and the scope's unqualified DataCache.
 */
package app.di;

import app.di.legacy.ReportDetailsModel;
import app.mission.common.DataCache;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ReportDetailsModel, built for a report's details: the report id (parameter 0) and
 * the stores.
 */
public final class ReportDetailsModelDefinition extends Lambda<ReportDetailsModel> implements Function2<Scope, ParametersHolder, ReportDetailsModel> {
    public static final ReportDetailsModelDefinition INSTANCE = new ReportDetailsModelDefinition();

    public ReportDetailsModelDefinition() {
        super(2);
    }

    @Override
    public final ReportDetailsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // These checks run before any lookup, so a null scope or holder fails before resolution
        // starts.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // The caller must put the String at index 0, for example parametersOf(id);
        // DependencyUtils.resolveDependency is given String.class and index 0 to fetch it, and its
        // result is cast straight to String before the DataCache lookup.
        return new ReportDetailsModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null));
    }
}
