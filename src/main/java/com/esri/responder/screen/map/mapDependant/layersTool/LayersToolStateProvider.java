/*
 * Builds three positional Koin parameters for the layers tool. They are a mission id from the
 * view's arguments, then the location tracker and the refresh monitor taken from the view's layers
 * view model.
 */
package com.esri.responder.screen.map.mapDependant.layersTool;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.mission.map.NorneToItemsView;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class LayersToolStateProvider extends Lambda<Object> implements Function0<Object> {
    public final LayersToolView view;

    public LayersToolStateProvider(LayersToolView layersToolView) {
        super(0);
        this.view = layersToolView;
    }

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[3];
        Bundle savedInstanceState = this.view.getArguments();
        objArr[0] = savedInstanceState != null ? s_2.o(savedInstanceState, Destinations.ArgumentKeys.MISSION_ID) : null;
        NorneToItemsView norneToItemsView = this.view.getLayersViewModel().locationTracker;
        // Throws NullPointerException if the view model has no location tracker yet, so it must be
        // set before this provider is invoked.
        Intrinsics.checkNotNull(norneToItemsView);
        objArr[1] = norneToItemsView;
        // refreshMonitor is passed without a check and may be null.
        objArr[2] = this.view.getLayersViewModel().refreshMonitor;
        return ParametersHolderKt.parametersOf(objArr);
    }
}
