/*
 * Callback that takes an offline map area and dispatches a MapAreaChanged action wrapping it to
 * the view, passing the area on as it was received.
 */
package com.esri.responder.screen.map.obroNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.obronor.MapAreaAction;
import app.mission.model.OfflineMapArea;
import kotlin.Unit;
import app.text.d1_2;

public final class MapAreaChangedHandler extends Lambda<Unit> implements Function1<OfflineMapArea, Unit> {
    public final ObroNorView view;

    public MapAreaChangedHandler(ObroNorView view) {
        super(1);
        this.view = view;
    }

    @Override public final Unit invoke(OfflineMapArea it) {
        d1_2.h(it, "it");
        // A new action object is built on each call, one for each change reported.
        view.dispatch(new MapAreaAction.MapAreaChanged(it));
        return Unit.INSTANCE;
    }
}
