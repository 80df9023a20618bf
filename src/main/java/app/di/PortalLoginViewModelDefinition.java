/*
 * Supplies a Koin definition that builds a PortalLoginViewModel from two bindings in the calling
 * scope, a MissionDataSource and a PortalUrlRepository. Koin calls invoke with the scope and the
 * caller's parameters, and the parameters are checked for null but otherwise unused.
 */
package app.di;

import app.mission.common.PortalUrlRepository;
import app.mission5.MissionDataSource;
import app.portal3.PortalLoginViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for PortalLoginViewModel, built for the portal sign-in screen: the portal link and the
 * recent portal URLs.
 */
public final class PortalLoginViewModelDefinition extends Lambda<PortalLoginViewModel> implements Function2<Scope, ParametersHolder, PortalLoginViewModel> {
    public static final PortalLoginViewModelDefinition INSTANCE = new PortalLoginViewModelDefinition();

    public PortalLoginViewModelDefinition() {
        super(2);
    }

    @Override
    public final PortalLoginViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        // Both dependencies are fetched unqualified and in constructor order, so each call yields
        // a new model around whatever the scope currently binds for those two types.
        return new PortalLoginViewModel((MissionDataSource)$this$viewModel.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (PortalUrlRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(PortalUrlRepository.class), null, null));
    }
}
