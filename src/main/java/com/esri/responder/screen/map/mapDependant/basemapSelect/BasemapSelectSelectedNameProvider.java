/*
 * Supplies Koin injection parameters holding one value: the basemap type of the map shown by the
 * view's map model, or null when that cannot be reached.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.map.ArcGISMapWrapper;
import app.map.MapViewWrapper;
import app.mission.MapState;

import org.koin.core.parameter.ParametersHolderKt;

public final class BasemapSelectSelectedNameProvider extends Lambda<Object> implements Function0<Object> {
    public final BasemapSelectView view;

    public BasemapSelectSelectedNameProvider(BasemapSelectView view) {
        super(0);
        this.view = view;
    }

    @Override public final Object invoke() {
        Object[] parameters = new Object[1];
        MapViewWrapper mapViewWrapper = view.getMapViewModel().locationController;
        ArcGISMapWrapper mapWrapper;
        ArcGISMapWrapper.MapInfo mapInfo;
        MapState mapState;
        // A null at any link in this chain skips the later calls, and the basemap type becomes
        // null.
        if (mapViewWrapper != null && (mapWrapper = mapViewWrapper.getMapWrapper()) != null && (mapInfo = mapWrapper.getMapInfo()) != null) {
            mapState = mapInfo.getBasemapType();
        } else {
            mapState = null;
        }
        parameters[0] = mapState;
        // The holder always has exactly one slot, and that slot is null when no map info was
        // found.
        return ParametersHolderKt.parametersOf(parameters);
    }
}
