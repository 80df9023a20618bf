/*
 * Builds a ZoneViewModel from two unqualified scope bindings, a MissionDataSource and a Pageable,
 * after checking that the Scope and ParametersHolder are non-null.
 */
package app.di;

import app.mission5.MissionDataSource;
import app.mission.common.Pageable;
import app.zone.ZoneViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ZoneViewModelDefinition extends Lambda<ZoneViewModel> implements Function2<Scope, ParametersHolder, ZoneViewModel> {
    public static final ZoneViewModelDefinition INSTANCE;

    public ZoneViewModelDefinition() {
        super(2);
    }

    @Override
    public final ZoneViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // MissionDataSource comes first and Pageable second, in the constructor's order; nothing
        // from the caller's parameters reaches the model, and Koin throws if either binding is
        // missing.
        return new ZoneViewModel((MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }

    static {
        // INSTANCE is assigned once at class initialization; invoke holds no state.
        ZoneViewModelDefinition instance = new ZoneViewModelDefinition();
        INSTANCE = instance;
    }
}
