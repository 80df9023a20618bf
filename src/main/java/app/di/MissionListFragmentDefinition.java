/*
 * Creates the mission list screen on request: a new MissionListView receives the Bundle passed as
 * caller parameter 0 as its arguments and is returned as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.mission.missionList.MissionListView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MissionListFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    /**
     * INSTANCE is initialized inline; the class has no mutable state, so every lookup can share
     * this one object.
     */
    public static final MissionListFragmentDefinition INSTANCE = new MissionListFragmentDefinition();

    public MissionListFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new MissionListView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
