package app.di;

import app.mission.common.Pageable;
import app.about.MissionViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds app.missionsettings' MissionViewModel. It shares its simple name with the app.droppoint
 * class but takes a Pageable.
 */
public final class MissionViewModelDefinition extends Lambda<MissionViewModel> implements Function2<Scope, ParametersHolder, MissionViewModel> {
    public static final MissionViewModelDefinition INSTANCE;

    public MissionViewModelDefinition() {
        super(2);
    }

    @Override
    public final MissionViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Pageable comes from the unqualified binding. Caller parameters are ignored.
        return new MissionViewModel((Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }

    static {
        MissionViewModelDefinition instance = new MissionViewModelDefinition();
        INSTANCE = instance;
    }
}
