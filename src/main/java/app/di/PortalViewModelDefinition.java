/*
 * Produces a PortalViewModel: after null-checking both arguments, invoke resolves the unqualified
 * Pageable from the scope and passes it to the constructor.
 */
package app.di;

import app.mission.common.Pageable;
import portal.PortalViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for PortalViewModel, which needs a single Pageable from the scope.
 */
public final class PortalViewModelDefinition extends Lambda<PortalViewModel> implements Function2<Scope, ParametersHolder, PortalViewModel> {
    public static final PortalViewModelDefinition INSTANCE;

    public PortalViewModelDefinition() {
        super(2);
    }

    @Override
    public final PortalViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Pageable is whatever the scope binds to that type with no qualifier; caller
        // parameters never reach the model. Koin throws if the scope cannot resolve it.
        return new PortalViewModel((Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }

    static {
        PortalViewModelDefinition instance = new PortalViewModelDefinition();
        INSTANCE = instance;
    }
}
