/*
 * Provides the settings overview screen: invoke makes a new SettingsOverviewView, attaches caller
 * parameter 0 as its Bundle of arguments and returns it as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.settings.settingsOverview.SettingsOverviewView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsOverviewFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final SettingsOverviewFragmentDefinition INSTANCE = new SettingsOverviewFragmentDefinition();

    public SettingsOverviewFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new SettingsOverviewView());
        // The Bundle is set on the fragment before it is returned, while the fragment is still
        // unattached, so it arrives with its arguments already in place.
        fragment.setArguments(arguments);
        return fragment;
    }
}
