/*
 * Supplies one shared callback that takes a Team, throws if it is null, and otherwise does
 * nothing. Callers can pass it wherever a Team handler is required but no reaction is wanted.
 */
package com.esri.responder.screen.evvoNo.teamDetails;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Team;

public final class NoOpTeamDetailsHandler extends Lambda implements Function1 {
    public static final NoOpTeamDetailsHandler INSTANCE = new NoOpTeamDetailsHandler();

    public NoOpTeamDetailsHandler() {
        // The arity 1 passed to the Kotlin Lambda base matches the single argument that invoke
        // accepts.
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Team it = (Team) o;
        // The null check is the only effect of a call; the result is always Unit.
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
