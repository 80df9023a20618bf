/*
 * Supplies a SketchService with nothing injected: both arguments are null-checked and a new
 * service is built with its no-argument constructor.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.selrera.SketchService;

public final class SketchServiceDefinition extends Lambda<SketchService> implements Function2<Scope, ParametersHolder, SketchService> {
    public static final SketchServiceDefinition INSTANCE;

    public SketchServiceDefinition() {
        super(2);
    }

    @Override
    public final SketchService invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Neither the scope nor the caller parameters feed the service, so this invoke passes it
        // no dependencies of any kind.
        return new SketchService();
    }

    static {
        SketchServiceDefinition instance = new SketchServiceDefinition();
        INSTANCE = instance;
    }
}
