package app.di;

import android.os.Bundle;

import com.esri.responder.screen.mission.torsaTia.category.MaterialsCategoryView;

/**
 * Builds a MaterialsCategoryView whose fragment arguments are the Bundle the caller passes as
 * parameter 0.
 */
public final class MaterialsCategoryFactory extends gd.j_2 implements fd.p_2 {
    public static final MaterialsCategoryFactory INSTANCE = new MaterialsCategoryFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ki.a_2) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        MaterialsCategoryView materialsCategoryView = new MaterialsCategoryView();
        // Fragment arguments are kept by the fragment when it is recreated, so the Bundle survives
        // recreation.
        materialsCategoryView.setArguments(bundle);
        return materialsCategoryView;
    }

    public MaterialsCategoryFactory() {
        super(2);
    }
}
