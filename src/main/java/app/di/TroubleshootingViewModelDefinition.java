/*
 * Produces a TroubleshootingViewModel from the scope's Pageable and LogSink after null-checking
 * the Scope and ParametersHolder. LogSink is also injected into AggregateServer by
 * AggregateServerDefinition.
 */
package app.di;

import app.entry.screen.TroubleshootingViewModel;
import app.analytics.troubleshoot.LogSink;
import app.mission.common.Pageable;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TroubleshootingViewModelDefinition extends Lambda<TroubleshootingViewModel> implements Function2<Scope, ParametersHolder, TroubleshootingViewModel> {
    public static final TroubleshootingViewModelDefinition INSTANCE;

    public TroubleshootingViewModelDefinition() {
        super(2);
    }

    @Override
    public final TroubleshootingViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Pageable is resolved first and LogSink second, matching the constructor's parameter
        // order; both lookups are unqualified and caller parameters are not passed on. Koin throws
        // if either binding is missing.
        return new TroubleshootingViewModel((Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (LogSink)$this$viewModel.get(Reflection.getOrCreateKotlinClass(LogSink.class), null, null));
    }

    static {
        TroubleshootingViewModelDefinition instance = new TroubleshootingViewModelDefinition();
        INSTANCE = instance;
    }
}
