package app.teamsearch;

import app.location2.MviBottomSheetDialog;

import app.text.d1_2;

import tc.t_2;

import fd.l_2;

import gd.j_2;

import app.mission.model.Team;

public final class TeamSelectedHandler extends j_2 implements l_2 {

    public final TeamSearchFragment viewModel;

    public TeamSelectedHandler(TeamSearchFragment viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /**
     * Receives the tapped Team, wraps it in a TeamAction and dispatches it through the fragment
     * that this class names viewModel.
     */
    @Override
    public final Object I(Object p1) {
        Team team = (Team) p1;
        d1_2.h(team, "it");
        MviBottomSheetDialog viewModel = this.viewModel;
        SearchAction.TeamAction action = new SearchAction.TeamAction(team);
        int classInit = TeamSearchFragment.CLASS_INIT_TRIGGER;
        viewModel.dispatch(action);
        return t_2.a;
    }
}
