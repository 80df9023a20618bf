/*
 * Builds the sketch details screen: caller parameter 0 is read as a Bundle, a new
 * SketchDetailsView is created and the Bundle is attached as its arguments.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.map.mapDependant.sketchDetails.SketchDetailsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SketchDetailsFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final SketchDetailsFragmentDefinition INSTANCE;

    public SketchDetailsFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new SketchDetailsView());
        fragment.setArguments(arguments);
        return fragment;
    }

    static {
        // Unlike the other fragment definitions here, INSTANCE is assigned in a static block
        // rather than inline; both run once at class initialization, so the behaviour is the same.
        SketchDetailsFragmentDefinition instance = new SketchDetailsFragmentDefinition();
        INSTANCE = instance;
    }
}
