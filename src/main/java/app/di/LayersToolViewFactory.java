/*
 * Builds the layers tool fragment for Koin. invoke reads a Bundle at parameter 0 through
 * DependencyUtils, creates a new LayersToolView and attaches the Bundle as its arguments. The
 * shared INSTANCE holds no state, so one object serves every call.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.map.mapDependant.layersTool.LayersToolView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for the layers tool (LAYERS): a new LayersToolView per call, with the Bundle passed as
 * parameter 0 as its arguments.
 */
public final class LayersToolViewFactory extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final LayersToolViewFactory INSTANCE = new LayersToolViewFactory();

    public LayersToolViewFactory() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new LayersToolView());
        // The arguments are set before the fragment is returned, so they are in place before any
        // transaction adds it.
        fragment.setArguments(arguments);
        return fragment;
    }
}
