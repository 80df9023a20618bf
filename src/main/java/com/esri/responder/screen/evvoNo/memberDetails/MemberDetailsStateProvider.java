/*
 * Builds the Koin parameters for the member details screen from the view's arguments: a mission
 * id, then a member username. Both come from s_2.o lookups, and a missing Bundle leaves both null.
 */
package com.esri.responder.screen.evvoNo.memberDetails;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class MemberDetailsStateProvider extends Lambda<Object> implements Function0<Object> {
    public final MemberDetailsView view;

    public MemberDetailsStateProvider(MemberDetailsView memberDetailsView) {
        super(0);
        this.view = memberDetailsView;
    }

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[2];
        Bundle savedInstanceState = this.view.getArguments();
        // str starts as null, so slot 1 stays null when the view has no arguments.
        String str = null;
        // Slot 0 is the MISSION_ID lookup, and slot 1 below is the MEMBER_USERNAME lookup.
        objArr[0] = savedInstanceState == null ? null : s_2.o(savedInstanceState, Destinations.ArgumentKeys.MISSION_ID);
        Bundle savedInstanceState2 = this.view.getArguments();
        if (savedInstanceState2 != null) {
            str = s_2.o(savedInstanceState2, Destinations.ArgumentKeys.MEMBER_USERNAME);
        }
        objArr[1] = str;
        return ParametersHolderKt.parametersOf(objArr);
    }
}
