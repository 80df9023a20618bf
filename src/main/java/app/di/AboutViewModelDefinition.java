/*
 * Creates an AboutViewModel from the scope's unqualified Pageable binding; caller parameters are
 * checked for null but otherwise unused.
 */
package app.di;

import app.mission.common.Pageable;
import app.about.AboutViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds app.about's AboutViewModel, which takes a Pageable.
 */
public final class AboutViewModelDefinition extends Lambda<AboutViewModel> implements Function2<Scope, ParametersHolder, AboutViewModel> {
    public static final AboutViewModelDefinition INSTANCE;

    public AboutViewModelDefinition() {
        super(2);
    }

    @Override
    public final AboutViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        // Kotlin's checkNotNullParameter throws NullPointerException for a null Scope or
        // ParametersHolder, before any lookup is attempted.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AboutViewModel((Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }

    static {
        // The shared INSTANCE is created once when the class initializes; invoke keeps no state,
        // so one object serves every resolution.
        AboutViewModelDefinition instance = new AboutViewModelDefinition();
        INSTANCE = instance;
    }
}
