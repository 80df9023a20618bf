/*
 * Builds a MissionListModel entirely from the scope: a DataCache, a MissionDataSource, a Pageable
 * and a Repository, each from an unqualified binding. Caller parameters are only null-checked.
 */
package app.di;

import app.mission3.MissionListModel;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission.common.Repository;
import app.mission5.MissionDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MissionListModelDefinition extends Lambda<MissionListModel> implements Function2<Scope, ParametersHolder, MissionListModel> {
    public static final MissionListModelDefinition INSTANCE;

    public MissionListModelDefinition() {
        super(2);
    }

    @Override
    public final MissionListModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run left to right in the constructor's order: DataCache, MissionDataSource,
        // Pageable, Repository. Each type is requested without a qualifier, so a second binding of
        // the same type would need a qualifier named here. Koin throws if any of the four is
        // missing.
        return new MissionListModel((DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (Repository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }

    static {
        MissionListModelDefinition instance = new MissionListModelDefinition();
        INSTANCE = instance;
    }
}
