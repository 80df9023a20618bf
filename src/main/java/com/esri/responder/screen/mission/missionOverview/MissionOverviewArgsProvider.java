/*
 * Supplies the injection parameters for the mission overview screen. Each invoke reads the view's
 * argument bundle at call time and wraps the value that s_2.o gives for the MISSION_ID key as a
 * single Koin parameter.
 */
package com.esri.responder.screen.mission.missionOverview;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class MissionOverviewArgsProvider extends Lambda implements Function0 {
    public final MissionOverviewContainerView view;

    @Override // Function0
    public final Object invoke() {
        Object[] objArr = new Object[1];
        Bundle bundle = this.view.getArguments();
        // With no argument bundle the slot is null instead of the call failing, so the holder
        // always has exactly one entry.
        objArr[0] = bundle != null ? s_2.o(bundle, Destinations.ArgumentKeys.MISSION_ID) : null;
        return ParametersHolderKt.parametersOf(objArr);
    }

    public MissionOverviewArgsProvider(MissionOverviewContainerView missionOverviewContainerView) {
        super(0);
        this.view = missionOverviewContainerView;
    }
}
