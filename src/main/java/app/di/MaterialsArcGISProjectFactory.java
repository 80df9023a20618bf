/*
 * A Koin factory lambda that returns a new MaterialsArcGISProjectView on every invoke. The Bundle
 * the caller passes as parameter 0 becomes the view's arguments, so each view gets the caller's
 * own Bundle.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;

public final class MaterialsArcGISProjectFactory extends Lambda implements Function2 {
    public static final MaterialsArcGISProjectFactory INSTANCE = new MaterialsArcGISProjectFactory();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // This throws through elementAt if the caller passes no parameter at index 0.
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ParametersHolder) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsArcGISProjectView materialsArcGISProjectView = new MaterialsArcGISProjectView();
        // The arguments are set before the view is returned, so the caller gets it already
        // carrying the Bundle.
        materialsArcGISProjectView.setArguments(bundle);
        return materialsArcGISProjectView;
    }

    public MaterialsArcGISProjectFactory() {
        // Arity 2 is the receiver plus the parameters.
        super(2);
    }
}
