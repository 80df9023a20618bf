/*
 * Wraps a view in a one-argument callback that turns each deselected Team into a TeamDeselected
 * action. Each call casts, null-checks, and then dispatches exactly one new action to the view
 * captured at construction.
 */
package com.esri.responder.screen.evvoNo.teamDetails;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Team;

import app.evvono.teamdetails.TeamAction;

public final class TeamDeselectedHandler extends Lambda implements Function1 {

    /**
     * Fixed at construction; every call dispatches to this view.
     */
    public final TeamDetailsView view;

    public TeamDeselectedHandler(TeamDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a Team fails this cast before any dispatch happens.
        Team it = (Team) o;
        // A null Team throws here, so nothing reaches the view.
        Intrinsics.checkNotNullParameter(it, "it");
        view.dispatch(new TeamAction.TeamDeselected(it));
        return Unit.INSTANCE;
    }
}
