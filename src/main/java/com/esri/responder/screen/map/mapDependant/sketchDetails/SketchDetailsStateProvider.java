/*
 * Passes the view's CHAT_MESSAGE_ID argument to Koin as the sketch details screen's only
 * parameter.
 */
package com.esri.responder.screen.map.mapDependant.sketchDetails;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class SketchDetailsStateProvider extends Lambda<Object> implements Function0<Object> {
    public final SketchDetailsView view;

    public SketchDetailsStateProvider(SketchDetailsView sketchDetailsView) {
        super(0);
        this.view = sketchDetailsView;
    }

    @Override
    public final Object invoke() {
        // The arguments go straight to s_2.o without a null check.
        return ParametersHolderKt.parametersOf(s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.CHAT_MESSAGE_ID));
    }
}
