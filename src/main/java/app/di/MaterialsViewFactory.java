/*
 * A Koin factory lambda that creates a new MaterialsView per invoke and gives it, through
 * setArguments, the Bundle the caller passed at index 0.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView;

public final class MaterialsViewFactory extends Lambda implements Function2 {
    public static final MaterialsViewFactory INSTANCE = new MaterialsViewFactory();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // resolveDependency throws if the holder has no value at index 0.
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ParametersHolder) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsView materialsView = new MaterialsView();
        materialsView.setArguments(bundle);
        return materialsView;
    }

    public MaterialsViewFactory() {
        // Lambda is told the function takes two arguments.
        super(2);
    }
}
