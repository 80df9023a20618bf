package com.esri.responder.screen.map.obroNor;

import fd.Function0;
import gd.Lambda;
import app.obronor.MapAreaAction;
import tc.Unit;

/**
 * Takes no argument and dispatches the single shared Clear action on every call.
 */
public final class ClearAreasHandler extends Lambda implements Function0<Unit> {
    public final ObroNorView view;

    public ClearAreasHandler(ObroNorView view) {
        super(0);
        this.view = view;
    }

    @Override public final Unit invoke() {
        view.dispatch(MapAreaAction.Clear.INSTANCE);
        return Unit.INSTANCE;
    }
}
