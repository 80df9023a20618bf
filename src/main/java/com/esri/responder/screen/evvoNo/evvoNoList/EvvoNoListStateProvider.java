/*
 * Supplies the Koin parameters for the team list screen. When invoked, it reads the hosting view's
 * arguments and packs a mission id and a team id into a ParametersHolder, in that positional
 * order.
 */
package com.esri.responder.screen.evvoNo.evvoNoList;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class EvvoNoListStateProvider extends Lambda<Object> implements Function0<Object> {
    public final EvvoNoListView view;

    public EvvoNoListStateProvider(EvvoNoListView evvoNoListView) {
        super(0);
        this.view = evvoNoListView;
    }

    @Override
    public final Object invoke() {
        // Slot 0 gets the s_2.o lookup for MISSION_ID and slot 1 gets the s_2.m lookup for
        // TEAM_ID. A view with no arguments Bundle yields null in both slots instead of throwing.
        Object[] objArr = new Object[2];
        Bundle savedInstanceState = this.view.getArguments();
        objArr[0] = savedInstanceState == null ? null : s_2.o(savedInstanceState, Destinations.ArgumentKeys.MISSION_ID);
        Bundle savedInstanceState2 = this.view.getArguments();
        objArr[1] = savedInstanceState2 == null ? null : s_2.m(savedInstanceState2, Destinations.ArgumentKeys.TEAM_ID);
        return ParametersHolderKt.parametersOf(objArr);
    }
}
