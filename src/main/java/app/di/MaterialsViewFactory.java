package app.di;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView;

/**
 * Builds a MaterialsView whose fragment arguments are the Bundle the caller passes as parameter 0.
 */
public final class MaterialsViewFactory extends gd.j_2 implements fd.p_2 {
    public static final MaterialsViewFactory INSTANCE = new MaterialsViewFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ki.a_2) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsView materialsView = new MaterialsView();
        // Passing the Bundle as arguments keeps it available after the fragment is recreated.
        materialsView.setArguments(bundle);
        return materialsView;
    }

    public MaterialsViewFactory() {
        super(2);
    }
}
