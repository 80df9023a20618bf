/*
 * Supplies a Koin parameter holder that wraps a single Bundle. A new holder is built on each
 * invoke, so the Bundle can be passed as an injection parameter.
 */
package com.esri.responder;

import android.os.Bundle;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BundleProvider extends Lambda implements Function0 {
    public final Bundle bundle;

    public BundleProvider(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.bundle);
    }
}
