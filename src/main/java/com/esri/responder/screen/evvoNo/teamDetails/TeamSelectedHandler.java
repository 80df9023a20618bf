/*
 * Wraps a view in a one-argument callback that reports a selected Team as a TeamSelected action.
 * Each invocation casts, null-checks, and then dispatches one new action to the view held since
 * construction.
 */
package com.esri.responder.screen.evvoNo.teamDetails;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Team;

import app.evvono.teamdetails.TeamAction;

public final class TeamSelectedHandler extends Lambda implements Function1 {

    /**
     * Assigned once in the constructor; every dispatch goes here.
     */
    public final TeamDetailsView view;

    public TeamSelectedHandler(TeamDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        Team it = (Team) o;
        // A null Team throws here; only non-null teams produce an action.
        Intrinsics.checkNotNullParameter(it, "it");
        view.dispatch(new TeamAction.TeamSelected(it));
        return Unit.INSTANCE;
    }
}
