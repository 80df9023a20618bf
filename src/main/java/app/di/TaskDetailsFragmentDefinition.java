/*
 * Provides the task details screen as a Fragment: a new TaskDetailsView per call, carrying the
 * Bundle passed at caller parameter index 0 as its arguments.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TaskDetailsFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final TaskDetailsFragmentDefinition INSTANCE = new TaskDetailsFragmentDefinition();

    public TaskDetailsFragmentDefinition() {
        // 2 is the lambda's arity, matching the Scope and ParametersHolder that invoke receives.
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // The Bundle must sit at index 0, the only position read; no scope binding is resolved
        // here.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new TaskDetailsView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
