/*
 * Supplies the container view's Koin parameters, which hold just the mission id read from its
 * arguments.
 */
package com.esri.responder.screen.map.norneTo;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class NorneToStateProvider extends Lambda<Object> implements Function0<Object> {
    public final NorneToContainerView view;

    public NorneToStateProvider(NorneToContainerView norneToContainerView) {
        super(0);
        this.view = norneToContainerView;
    }

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[1];
        Bundle savedInstanceState = this.view.getArguments();
        // No arguments Bundle means a null mission id is passed instead of an exception.
        objArr[0] = savedInstanceState == null ? null : s_2.o(savedInstanceState, Destinations.ArgumentKeys.MISSION_ID);
        return ParametersHolderKt.parametersOf(objArr);
    }
}
