/*
 * Koin definition that creates a DarkModeController with no dependencies.
 */
package app.di;

import app.theme.DarkModeController;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for the app's one DarkModeController (the screens' toolbar styling).
 */
public final class DarkModeControllerDefinition extends Lambda<DarkModeController> implements Function2<Scope, ParametersHolder, DarkModeController> {
    public static final DarkModeControllerDefinition INSTANCE = new DarkModeControllerDefinition();

    public DarkModeControllerDefinition() {
        super(2);
    }

    @Override
    public final DarkModeController invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        // Neither the scope nor the parameters are read, so every run of this definition yields an
        // independent controller. How many controllers exist depends on how the definition is
        // registered.
        return new DarkModeController();
    }
}
