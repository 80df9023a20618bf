/*
 * Provides a DropPointViewModel that depends on nothing: invoke only checks that the Scope and
 * ParametersHolder are non-null, then calls the no-argument constructor.
 */
package app.di;

import app.droppoint.DropPointViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds app.droppoint's DropPointViewModel.
 */
public final class DropPointViewModelDefinition extends Lambda<DropPointViewModel> implements Function2<Scope, ParametersHolder, DropPointViewModel> {
    public static final DropPointViewModelDefinition INSTANCE;

    public DropPointViewModelDefinition() {
        super(2);
    }

    @Override
    public final DropPointViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call returns a fresh model; no scope binding or caller parameter reaches it, so
        // adding a constructor dependency means adding a lookup here.
        return new DropPointViewModel();
    }

    static {
        DropPointViewModelDefinition instance = new DropPointViewModelDefinition();
        INSTANCE = instance;
    }
}
