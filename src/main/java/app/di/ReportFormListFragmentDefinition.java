/*
 * Builds the report form list screen: a Bundle from caller parameter 0 becomes the arguments of a
 * newly created ReportFormListFragment, handed back typed as Fragment.
 */
package app.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import app.selrinia.ReportFormListFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The factory builds a ReportFormListFragment, new on each call.
 */
public final class ReportFormListFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final ReportFormListFragmentDefinition INSTANCE = new ReportFormListFragmentDefinition();

    public ReportFormListFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment) (new ReportFormListFragment());
        // Arguments are attached on the fresh instance before it leaves invoke, so every fragment
        // this returns already holds the caller's Bundle, and no scope dependency is involved.
        fragment.setArguments(arguments);
        return fragment;
    }
}
