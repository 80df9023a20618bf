/*
 * Produces the report tabs screen: each call creates a ReportTabsView, sets the Bundle from caller
 * parameter 0 as its arguments and returns it as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.report.reportTabs.ReportTabsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ReportTabsFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final ReportTabsFragmentDefinition INSTANCE = new ReportTabsFragmentDefinition();

    public ReportTabsFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Only index 0 is consulted; the scope is passed to the helper, but nothing else is
        // resolved from it here.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new ReportTabsView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
