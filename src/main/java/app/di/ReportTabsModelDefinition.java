/*
 * Koin definition that builds a ReportTabsModel from a caller String at index 0, the scope's
 * unqualified DataCache, and a SyncListener bound under a qualifier name.
 */
package app.di;

import app.gardavo.viewmodel.ReportTabsModel;
import app.mission.common.DataCache;
import app.sync.SyncListener;
import org.koin.core.qualifier.QualifierKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ReportTabsModel, built for the report tabs: the mission id (parameter 0), the
 * stores and the smart-button link ("Flic2").
 */
public final class ReportTabsModelDefinition extends Lambda<ReportTabsModel> implements Function2<Scope, ParametersHolder, ReportTabsModel> {
    public static final ReportTabsModelDefinition INSTANCE = new ReportTabsModelDefinition();

    public ReportTabsModelDefinition() {
        super(2);
    }

    @Override
    public final ReportTabsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // The SyncListener lookup passes QualifierKt.named with a fixed name, so it resolves that
        // named binding rather than an unqualified one; if no SyncListener is registered under
        // that exact name, Koin's get fails instead of substituting another listener.
        return new ReportTabsModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (SyncListener)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("Flic2"), null));
    }
}
