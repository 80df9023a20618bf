package app.di;

import android.os.Bundle;

import app.reportlist.ReportListFragment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for the reports of a form (R, between the report form Q and the report details S): a new
 * ReportListFragment per call, with the Bundle passed as parameter 0 as its arguments.
 */
public final class ScreenFragmentFactory extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final ScreenFragmentFactory INSTANCE = new ScreenFragmentFactory();

    public ScreenFragmentFactory() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new ReportListFragment());
        fragment.setArguments(arguments);
        return fragment;
    }
}
