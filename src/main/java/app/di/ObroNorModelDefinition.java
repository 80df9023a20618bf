/*
 * Creates ObroNorModel for Koin's view-model definitions. After null-checking the scope and the
 * parameter holder, invoke resolves a String at position 0 through DependencyUtils. It then
 * fetches DataCache, MissionDataSource, Repository and MissionActions from the scope and passes
 * all five to the constructor in that order.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission.common.Repository;
import app.mission5.MissionActions;
import app.mission5.MissionDataSource;
import app.obronor.ObroNorModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for ObroNorModel, built for the map areas tab: the mission id (parameter 0), the
 * stores, the portal link, the map repository and the file transfers.
 */
public final class ObroNorModelDefinition extends Lambda<ObroNorModel> implements Function2<Scope, ParametersHolder, ObroNorModel> {
    public static final ObroNorModelDefinition INSTANCE = new ObroNorModelDefinition();

    public ObroNorModelDefinition() {
        super(2);
    }

    @Override
    public final ObroNorModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // Both checks throw on null input before any lookup is attempted.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Each scope get has no qualifier and no parameters, so the unqualified binding for each
        // type is used. The lookups run from left to right, and the first missing one makes Koin
        // throw.
        return new ObroNorModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (Repository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null), (MissionActions)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionActions.class), null, null));
    }
}
