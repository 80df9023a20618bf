/*
 * Wraps a mission list view in a one-argument callback. Each Mission passed in is checked for null
 * and then dispatched as a MissionOpened event.
 */
package com.esri.responder.screen.mission.missionList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission3.MissionEvent;

import app.mission.model.Mission;

public final class MissionMapClickHandler extends Lambda implements Function1 {

    public final MissionListView view;

    /**
     * The arity of 1 passed to the Lambda base matches invoke's single Mission argument.
     */
    public MissionMapClickHandler(MissionListView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        Mission missionOpened = (Mission) o;
        // A null argument throws here, reported under the name "mission", and the view receives
        // nothing.
        Intrinsics.checkNotNullParameter(missionOpened, "mission");
        view.dispatch(new MissionEvent.MissionOpened(missionOpened));
        return Unit.INSTANCE;
    }
}
