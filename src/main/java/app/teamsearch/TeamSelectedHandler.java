/*
 * Turns a picked Team into a SearchAction.TeamAction and passes it to dispatch on the
 * TeamSearchFragment held in viewModel, which is typed here as MviBottomSheetDialog. It returns
 * Unit so that it fits a Kotlin one-argument callback.
 */
package app.teamsearch;

import app.location2.MviBottomSheetDialog;

import app.text.d1_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Team;

public final class TeamSelectedHandler extends Lambda implements Function1 {

    public final TeamSearchFragment viewModel;

    public TeamSelectedHandler(TeamSearchFragment viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Team team = (Team) p1;
        d1_2.h(team, "it");
        MviBottomSheetDialog viewModel = this.viewModel;
        SearchAction.TeamAction action = new SearchAction.TeamAction(team);
        int classInit = TeamSearchFragment.CLASS_INIT_TRIGGER;
        viewModel.dispatch(action);
        return Unit.INSTANCE;
    }
}
