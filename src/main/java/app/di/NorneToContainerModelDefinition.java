package app.di;

import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.sync.SyncListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import norneto.NorneToContainerModel;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * Definition for NorneToContainerModel: one caller String plus four dependencies from the
 * scope.
 */
public final class NorneToContainerModelDefinition extends Lambda<NorneToContainerModel> implements Function2<Scope, ParametersHolder, NorneToContainerModel> {
    public static final NorneToContainerModelDefinition INSTANCE = new NorneToContainerModelDefinition();

    public NorneToContainerModelDefinition() {
        super(2);
    }

    @NotNull
    @Override
    public final NorneToContainerModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // The title is caller parameter 0, so it must be passed as a String.
        String title = (String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0);
        // The two SyncListener lookups differ only by qualifier. Both "Flic2" and "TaldeRa" need
        // named bindings, and swapping them swaps the listeners the model receives.
        return new NorneToContainerModel(title, $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), $this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), $this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("Flic2"), null), $this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), null));
    }
}
