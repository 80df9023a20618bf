/*
 * Builds the Koin parameters for the team details screen from the view's arguments. The mission id
 * from MISSION_ID goes in the first slot and the team id from TEAM_ID goes in the second.
 */
package com.esri.responder.screen.evvoNo.teamDetails;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class TeamDetailsArgsProvider extends Lambda implements Function0 {

    public final TeamDetailsView view;

    public TeamDetailsArgsProvider(TeamDetailsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Slot order matters because Koin parameter holders are read by index. When getArguments()
        // returns null, both slots are null instead of the call throwing. The two keys are read
        // through different s_2 methods.
        return ParametersHolderKt.parametersOf(new Object[]{view.getArguments() != null ? s_2.o(view.getArguments(), Destinations.ArgumentKeys.MISSION_ID) : null, view.getArguments() != null ? s_2.m(view.getArguments(), Destinations.ArgumentKeys.TEAM_ID) : null});
    }
}
