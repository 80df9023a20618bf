/*
 * Wraps a mission list view in a one-argument callback. Each Mission passed in is checked for null
 * and then dispatched as a MissionClosed event.
 */
package com.esri.responder.screen.mission.missionList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission3.MissionEvent;

import app.mission.model.Mission;

public final class MissionDetailsClickHandler extends Lambda implements Function1 {

    /**
     * Captured at construction and used by every call.
     */
    public final MissionListView view;

    public MissionDetailsClickHandler(MissionListView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        Mission missionClosed = (Mission) o;
        // The parameter name given to the null check is "mission", so a null argument fails with
        // that name before any event is dispatched.
        Intrinsics.checkNotNullParameter(missionClosed, "mission");
        // A new MissionClosed event wrapping the same Mission is built on each call.
        view.dispatch(new MissionEvent.MissionClosed(missionClosed));
        return Unit.INSTANCE;
    }
}
