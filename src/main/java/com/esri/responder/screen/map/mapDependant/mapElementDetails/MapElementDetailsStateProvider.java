/*
 * Turns the view's IDENTIFY_RESULT argument back into a MapElement and hands it to Koin as the
 * only parameter.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails;

import androidx.compose.ui.platform.s_2;

import app.config.JsonCodec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.map2.MapElement;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class MapElementDetailsStateProvider extends Lambda<Object> implements Function0<Object> {
    public final MapElementDetailsView view;

    public MapElementDetailsStateProvider(MapElementDetailsView mapElementDetailsView) {
        super(0);
        this.view = mapElementDetailsView;
    }

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[1];
        // The shared Gson instance decodes the lookup's string into a MapElement. The arguments
        // are passed on without the null check the other providers make.
        objArr[0] = JsonCodec.gson.fromJson(s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.IDENTIFY_RESULT), MapElement.class);
        return ParametersHolderKt.parametersOf(objArr);
    }
}
