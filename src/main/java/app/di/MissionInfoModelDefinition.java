/*
 * Creates a MissionInfoModel: invoke reads a title String from caller parameter 0 and pairs it
 * with the DataCache bound in the scope.
 */
package app.di;

import missioninfo.MissionInfoModel;
import app.mission.common.DataCache;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for MissionInfoModel: a caller String plus the scope's DataCache.
 */
public final class MissionInfoModelDefinition extends Lambda<MissionInfoModel> implements Function2<Scope, ParametersHolder, MissionInfoModel> {
    public static final MissionInfoModelDefinition INSTANCE = new MissionInfoModelDefinition();

    public MissionInfoModelDefinition() {
        super(2);
    }

    @Override
    public final MissionInfoModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // Callers must put the title at index 0; it is the only caller value the model receives.
        String title = (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0);
        // The DataCache lookup is unqualified and its result is passed without a cast, relying on
        // the generic return type of Scope.get.
        return new MissionInfoModel(title, $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null));
    }
}
