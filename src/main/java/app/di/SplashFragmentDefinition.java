/*
 * Creates the splash screen: invoke reads a Bundle from caller parameter 0, gives it to a new
 * SplashView as its arguments and returns the view as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.splash.SplashView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SplashFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final SplashFragmentDefinition INSTANCE = new SplashFragmentDefinition();

    public SplashFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Callers must supply the Bundle first; no other parameter position or scope binding is
        // used by this definition.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new SplashView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
