package norneto;

import android.os.Bundle;

import ch.c_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Deferred argument source: the bundle is captured once, and c_2.q is applied to it on every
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
        return c_2.q(bundle);
    }
}
