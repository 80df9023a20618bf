/*
 * Supplies Koin injection parameters holding one value, read from the view's argument bundle under
 * the mission id key.
 */
package com.esri.responder.screen.map.obroNor;

import org.koin.core.parameter.ParametersHolderKt;

import android.os.Bundle;
import androidx.compose.ui.platform.s_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import navigation.Destinations;

public final class MissionIdArgumentProvider extends Lambda<Object> implements Function0<Object> {
    public final ObroNorView view;

    public MissionIdArgumentProvider(ObroNorView view) {
        super(0);
        this.view = view;
    }

    @Override public final Object invoke() {
        Object[] parameters = new Object[1];
        Bundle bundle = view.getArguments();
        // When the view has no arguments the value is null, so the holder still has its one slot
        // instead of being empty.
        parameters[0] = bundle != null ? s_2.o(bundle, Destinations.ArgumentKeys.MISSION_ID) : null;
        return ParametersHolderKt.parametersOf(parameters);
    }
}
