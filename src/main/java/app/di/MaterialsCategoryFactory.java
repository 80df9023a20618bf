/*
 * A Koin factory lambda that builds a fresh MaterialsCategoryView for each invoke and attaches the
 * caller's index-0 Bundle to it with setArguments. Nothing is taken from the scope except the
 * parameter lookup.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.category.MaterialsCategoryView;

public final class MaterialsCategoryFactory extends Lambda implements Function2 {
    public static final MaterialsCategoryFactory INSTANCE = new MaterialsCategoryFactory();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // With an empty ParametersHolder, elementAt throws before any view is created.
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ParametersHolder) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsCategoryView materialsCategoryView = new MaterialsCategoryView();
        materialsCategoryView.setArguments(bundle);
        return materialsCategoryView;
    }

    public MaterialsCategoryFactory() {
        // This is the arity passed to Lambda, matching the two-argument invoke.
        super(2);
    }
}
