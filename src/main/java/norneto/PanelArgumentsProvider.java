package norneto;

import android.os.Bundle;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred argument source: the bundle is captured once, and parametersOf is applied to it on every
 * invoke.
 */
public final class PanelArgumentsProvider extends Lambda implements Function0 {

    public final Bundle bundle;

    public PanelArgumentsProvider(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(bundle);
    }
}
