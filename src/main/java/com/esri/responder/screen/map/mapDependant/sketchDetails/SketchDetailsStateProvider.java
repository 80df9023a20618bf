package com.esri.responder.screen.map.mapDependant.sketchDetails;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import parameters.ArgsFactory;

public final class SketchDetailsStateProvider extends Lambda<Object> implements Function0<Object> {
    public final SketchDetailsView view;

    public SketchDetailsStateProvider(SketchDetailsView sketchDetailsView) {
        super(0);
        this.view = sketchDetailsView;
    }

    @Override
    public final Object invoke() {
        // The only argument is the CHAT_MESSAGE_ID value. savedInstanceState is not null-checked,
        // unlike the mission map providers.
        return ArgsFactory.argsOf(s_2.o(this.view.savedInstanceState, Destinations.ArgumentKeys.CHAT_MESSAGE_ID));
    }
}
