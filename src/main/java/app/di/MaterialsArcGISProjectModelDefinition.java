/*
 * Constructs MaterialsArcGISProjectModel for Koin's view-model definitions. invoke reads two
 * caller values by position through DependencyUtils: a String at 0 and a
 * MaterialCategory.MaterialType at 1. It then fetches four unqualified bindings from the scope.
 * The constructor receives them in the order String, type, DataCache, MissionDataSource, Pageable
 * and KeyValueStore.
 */
package app.di;

import app.materials.MaterialsArcGISProjectModel;
import app.mission.common.DataCache;
import app.mission.common.KeyValueStore;
import app.mission.common.Pageable;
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
 * Definition for MaterialsArcGISProjectModel, built for the app materials list: the mission id and
 * material type (parameters 0 and 1), the stores, the portal link, the session and the settings.
 */
public final class MaterialsArcGISProjectModelDefinition extends Lambda<MaterialsArcGISProjectModel> implements Function2<Scope, ParametersHolder, MaterialsArcGISProjectModel> {
    public static final MaterialsArcGISProjectModelDefinition INSTANCE = new MaterialsArcGISProjectModelDefinition();

    public MaterialsArcGISProjectModelDefinition() {
        super(2);
    }

    @Override
    public final MaterialsArcGISProjectModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // The null checks run first, so no lookup starts with a null scope or holder.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Only position tells the two caller values apart, so they must come in the order String,
        // then MaterialType. The four scope lookups run after them, from left to right. A missing
        // binding makes Koin throw before any model is built.
        return new MaterialsArcGISProjectModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (MaterialCategory.MaterialType)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", MaterialCategory.MaterialType.class, 1), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (KeyValueStore)$this$viewModel.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }
}
