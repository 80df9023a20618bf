package app.di;

import android.os.Bundle;

import app.teamsearch.TeamSearchFragment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for picking a conversation's teams and members (w, registered as EditParticipants): a
 * new TeamSearchFragment per call, with the Bundle passed as parameter 0 as its arguments.
 */
public final class DestinationSmallWFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final DestinationSmallWFragmentDefinition INSTANCE = new DestinationSmallWFragmentDefinition();

    public DestinationSmallWFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new TeamSearchFragment());
        fragment.setArguments(arguments);
        return fragment;
    }
}
