/*
 * Attaches caller parameter 0, read as a Bundle, to each new TaldeRaSettingsView as its arguments,
 * so the screen is built with whatever the caller passed.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for the taldeRa settings screen. It returns a new TaldeRaSettingsView as a Fragment.
 */
public final class TaldeRaSettingsFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final TaldeRaSettingsFragmentDefinition INSTANCE = new TaldeRaSettingsFragmentDefinition();

    public TaldeRaSettingsFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // The scope only feeds the helper that extracts parameter 0; no other dependency is looked
        // up.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new TaldeRaSettingsView());
        // Setting arguments on the just-built fragment keeps the Bundle with it when Android
        // recreates the fragment.
        fragment.setArguments(arguments);
        return fragment;
    }
}
