package com.esri.responder.screen.evvoNo.evvoNoList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.evvono.list.TeamListItem;

import app.mission.model.Team;

import app.location2.MviViewFragment;

/**
 * Click callback for a team. It passes the team to the view as a TeamListItem.TeamEdited
 * event; invoke only wraps handle to return Unit.
 */
public final class TeamClickHandler extends Lambda<Unit> implements Function1<Team, Unit> {
    public final EvvoNoListView view;

    public TeamClickHandler(EvvoNoListView evvoNoListView) {
        super(1);
        this.view = evvoNoListView;
    }

    @Override
    public final Unit invoke(Team team) {
        handle(team);
        return Unit.INSTANCE;
    }

    public final void handle(Team team) {
        MviViewFragment mviView = this.view;
        mviView.dispatch(new TeamListItem.TeamEdited(team));
    }
}
