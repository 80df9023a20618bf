/*
 * Creates a PortalLoginView for Koin callers, attaching caller parameter 0 as its Bundle of
 * arguments and returning it under the Fragment type.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.portalLogin.PortalLoginView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortalLoginFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final PortalLoginFragmentDefinition INSTANCE = new PortalLoginFragmentDefinition();

    public PortalLoginFragmentDefinition() {
        // super(2) records the arity of the Function2 this lambda implements.
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // The Bundle must be the first parameter; this definition reads no other position and
        // resolves nothing else from the scope.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new PortalLoginView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
