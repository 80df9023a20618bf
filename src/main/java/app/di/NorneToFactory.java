/*
 * The single INSTANCE is the function to register. Every invoke builds a separate
 * NorneToContainerView, so no view is shared between callers.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.os.Bundle;

import com.esri.responder.screen.map.norneTo.NorneToContainerView;

/**
 * Builds a NorneToContainerView whose fragment arguments are the Bundle the caller passes as
 * parameter 0.
 */
public final class NorneToFactory extends Lambda implements Function2 {
    public static final NorneToFactory INSTANCE = new NorneToFactory();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // This throws through elementAt when the caller passes no value at index 0.
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ParametersHolder) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        NorneToContainerView norneToContainerView = new NorneToContainerView();
        // The caller's Bundle object itself is set as the arguments, after construction and before
        // the view is returned.
        norneToContainerView.setArguments(bundle);
        return norneToContainerView;
    }

    public NorneToFactory() {
        super(2);
    }
}
