package app.di;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;

/**
 * Builds a MaterialsArcGISProjectView whose fragment arguments are the Bundle the caller passes as
 * parameter 0.
 */
public final class MaterialsArcGISProjectFactory extends gd.j_2 implements fd.p_2 {
    public static final MaterialsArcGISProjectFactory INSTANCE = new MaterialsArcGISProjectFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ki.a_2) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsArcGISProjectView materialsArcGISProjectView = new MaterialsArcGISProjectView();
        // Setting arguments on the fresh instance keeps the Bundle across fragment recreation.
        materialsArcGISProjectView.setArguments(bundle);
        return materialsArcGISProjectView;
    }

    public MaterialsArcGISProjectFactory() {
        super(2);
    }
}
