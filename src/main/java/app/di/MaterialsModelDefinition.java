/*
 * Supplies MaterialsModel to Koin's view-model definitions. After null checks on both inputs,
 * invoke reads one caller value, a MaterialCategory.MaterialType at position 0, through
 * DependencyUtils. It then fetches DataCache, MissionDataSource, Pageable and MissionActions from
 * the scope without qualifiers and passes all five to the constructor in that order.
 */
package app.di;

import app.materials.ui.MaterialsModel;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission5.MissionActions;
import app.mission5.MissionDataSource;
import category.MaterialCategory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for MaterialsModel, built for the file materials list: the material type (parameter
 * 0), the stores, the portal link, the session and the file transfers.
 */
public final class MaterialsModelDefinition extends Lambda<MaterialsModel> implements Function2<Scope, ParametersHolder, MaterialsModel> {
    public static final MaterialsModelDefinition INSTANCE = new MaterialsModelDefinition();

    public MaterialsModelDefinition() {
        super(2);
    }

    @Override
    public final MaterialsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // These checks throw on a null scope or holder before any resolution starts.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Unlike the ArcGIS project definition, this one reads no String: the type is the caller's
        // only input. A missing binding for any of the four types makes Koin throw.
        return new MaterialsModel((MaterialCategory.MaterialType)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", MaterialCategory.MaterialType.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (MissionActions)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionActions.class), null, null));
    }
}
