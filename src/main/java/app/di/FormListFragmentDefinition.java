/*
 * Turns a caller-supplied Bundle into the arguments of a new FormListFragment, returned as a plain
 * Fragment.
 */
package app.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import app.report.formlist.FormListFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for app.report.formlist's FormListFragment. Each call creates a new instance.
 */
public final class FormListFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final FormListFragmentDefinition INSTANCE = new FormListFragmentDefinition();

    public FormListFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Only parameter 0 is read, as a Bundle; extra parameters are ignored.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new FormListFragment());
        // Setting arguments here, before the fragment is attached anywhere, keeps the Bundle with
        // the fragment, and Android restores fragment arguments when it recreates the fragment.
        fragment.setArguments(arguments);
        return fragment;
    }
}
