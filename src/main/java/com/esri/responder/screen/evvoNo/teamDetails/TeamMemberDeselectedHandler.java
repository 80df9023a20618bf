/*
 * Wraps a view in a one-argument callback that turns each deselected Member into a
 * MemberDeselected action. Each call casts, null-checks, and then dispatches exactly one freshly
 * built action to the view held since construction.
 */
package com.esri.responder.screen.evvoNo.teamDetails;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Member;

import app.evvono.teamdetails.TeamAction;

public final class TeamMemberDeselectedHandler extends Lambda implements Function1 {

    public final TeamDetailsView view;

    public TeamMemberDeselectedHandler(TeamDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a Member throws a ClassCastException here, before any dispatch.
        Member it = (Member) o;
        // A null Member throws before the view sees anything.
        Intrinsics.checkNotNullParameter(it, "it");
        view.dispatch(new TeamAction.MemberDeselected(it));
        return Unit.INSTANCE;
    }
}
