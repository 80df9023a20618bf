/*
 * Creates the troubleshooting screen: a new TroubleshootingView per call, given the Bundle from
 * caller parameter 0 as its arguments and returned as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.settings.troubleshooting.TroubleshootingView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TroubleshootingFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final TroubleshootingFragmentDefinition INSTANCE = new TroubleshootingFragmentDefinition();

    public TroubleshootingFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Only the first caller parameter is read, as a Bundle; the scope is used just to pass
        // into the helper that fetches it.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new TroubleshootingView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
