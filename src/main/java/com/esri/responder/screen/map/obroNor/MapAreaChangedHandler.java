package com.esri.responder.screen.map.obroNor;

import fd.Function1;
import gd.Lambda;
import app.obronor.MapAreaAction;
import app.mission.model.OfflineMapArea;
import tc.Unit;
import app.text.d1_2;

/**
 * Passes a changed offline map area to the view. Each call dispatches exactly one MapAreaChanged
 * action.
 */
public final class MapAreaChangedHandler extends Lambda implements Function1<OfflineMapArea, Unit> {
    public final ObroNorView view;

    public MapAreaChangedHandler(ObroNorView view) {
        super(1);
        this.view = view;
    }

    @Override public final Unit invoke(OfflineMapArea it) {
        d1_2.h(it, "it");
        view.dispatch(new MapAreaAction.MapAreaChanged(it));
        return Unit.INSTANCE;
    }
}
