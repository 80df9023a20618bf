/*
 * Supplies the About screen as a Fragment: invoke reads caller parameter 0 as a Bundle, builds a
 * new AboutView and attaches the Bundle as its arguments before returning it.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.settings.about.AboutView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AboutFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final AboutFragmentDefinition INSTANCE = new AboutFragmentDefinition();

    public AboutFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Index 0 is the only parameter read, so callers must pass the Bundle first; any further
        // parameters are ignored.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new AboutView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
