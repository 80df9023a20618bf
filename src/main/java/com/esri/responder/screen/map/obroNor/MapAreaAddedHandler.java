/*
 * Callback that takes an offline map area and dispatches a MapAreaAdded action wrapping it to the
 * view, passing the area on as it was received.
 */
package com.esri.responder.screen.map.obroNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.obronor.MapAreaAction;
import app.mission.model.OfflineMapArea;
import kotlin.Unit;
import app.text.d1_2;

public final class MapAreaAddedHandler extends Lambda<Unit> implements Function1<OfflineMapArea, Unit> {
    public final ObroNorView view;

    public MapAreaAddedHandler(ObroNorView view) {
        super(1);
        this.view = view;
    }

    @Override public final Unit invoke(OfflineMapArea it) {
        d1_2.h(it, "it");
        // A new action object is built on each call, one for each area reported.
        view.dispatch(new MapAreaAction.MapAreaAdded(it));
        return Unit.INSTANCE;
    }
}
