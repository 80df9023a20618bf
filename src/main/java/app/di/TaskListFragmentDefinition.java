/*
 * Supplies the task list screen: each invoke creates a TaskListView, sets the caller's first
 * parameter as its Bundle of arguments and returns it as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.task.taskList.TaskListView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TaskListFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final TaskListFragmentDefinition INSTANCE = new TaskListFragmentDefinition();

    public TaskListFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new TaskListView());
        // Arguments go on before the fragment is handed back, so the caller receives a screen
        // already holding its Bundle.
        fragment.setArguments(arguments);
        return fragment;
    }
}
