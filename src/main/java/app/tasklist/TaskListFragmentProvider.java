/*
 * Function0 that hands back the fragment given at construction, the same instance on every invoke,
 * for callers that need it lazily.
 */
package app.tasklist;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;



public final class TaskListFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public TaskListFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
