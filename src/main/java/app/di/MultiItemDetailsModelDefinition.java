/*
 * Builds MultiItemDetailsModel for Koin's view-model definitions. invoke checks its two inputs for
 * null and reads two caller values by position through DependencyUtils: a String at 0 and a
 * SelectionTarget.MultipleItems at 1. It then takes DataCache and Pageable from the scope and
 * passes all four to the constructor in that order.
 */
package app.di;

import app.list.MultiItemDetailsModel;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission.map.SelectionTarget;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for MultiItemDetailsModel, built for a map selection of several items: the mission id
 * and the items (parameters 0 and 1), the stores and the session.
 */
public final class MultiItemDetailsModelDefinition extends Lambda<MultiItemDetailsModel> implements Function2<Scope, ParametersHolder, MultiItemDetailsModel> {
    public static final MultiItemDetailsModelDefinition INSTANCE = new MultiItemDetailsModelDefinition();

    public MultiItemDetailsModelDefinition() {
        super(2);
    }

    @Override
    public final MultiItemDetailsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The null checks come first, so a null scope or holder throws before any resolution.
        Intrinsics.checkNotNullParameter(params, "params");
        // Only their positions select the two caller values, so the String must be passed first.
        // If DataCache or Pageable has no binding, Koin throws.
        return new MultiItemDetailsModel((String)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", String.class, 0), (SelectionTarget.MultipleItems)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 1>", SelectionTarget.MultipleItems.class, 1), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }
}
