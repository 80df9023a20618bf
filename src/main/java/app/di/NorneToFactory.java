package app.di;

import android.os.Bundle;

import com.esri.responder.screen.map.norneTo.NorneToContainerView;

/**
 * Builds a NorneToContainerView whose fragment arguments are the Bundle the caller passes as
 * parameter 0.
 */
public final class NorneToFactory extends gd.j_2 implements fd.p_2 {
    public static final NorneToFactory INSTANCE = new NorneToFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        Bundle bundle = (Bundle) DependencyUtils.resolveDependency(paramsFactory, "$this$factory", (ki.a_2) parameters, "<name for destructuring parameter 0>", Bundle.class, 0);
        NorneToContainerView norneToContainerView = new NorneToContainerView();
        // Setting arguments here keeps the Bundle available when the fragment is recreated.
        norneToContainerView.setArguments(bundle);
        return norneToContainerView;
    }

    public NorneToFactory() {
        super(2);
    }
}
