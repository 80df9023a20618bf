/*
 * Koin definition building a SketchDetailsModel from a caller String at index 0, the scope's
 * DataCache, and the scope's Pageable binding used as a SessionInfoRepository.
 */
package app.di;

import app.cache.ui.SessionInfoRepository;
import app.inject.SketchDetailsModel;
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
 * Definition for SketchDetailsModel, built for a sketch message's details: the message id
 * (parameter 0), the stores and the session store.
 */
public final class SketchDetailsModelDefinition extends Lambda<SketchDetailsModel> implements Function2<Scope, ParametersHolder, SketchDetailsModel> {
    public static final SketchDetailsModelDefinition INSTANCE = new SketchDetailsModelDefinition();

    public SketchDetailsModelDefinition() {
        super(2);
    }

    @Override
    public final SketchDetailsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // The third argument is looked up by the Pageable class, not by SessionInfoRepository, and
        // then cast down; this only succeeds while the Pageable binding yields a
        // SessionInfoRepository, as the session-info definition's does, and any other Pageable
        // implementation would raise ClassCastException here.
        return new SketchDetailsModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (SessionInfoRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }
}
