/*
 * No-argument callback that sends the Clear map area action to the view each time it is invoked.
 */
package com.esri.responder.screen.map.obroNor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.obronor.MapAreaAction;
import kotlin.Unit;

public final class ClearAreasHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ObroNorView view;

    public ClearAreasHandler(ObroNorView view) {
        super(0);
        this.view = view;
    }

    @Override public final Unit invoke() {
        // Clear is a singleton, so every call dispatches the same action object, which carries no
        // data.
        view.dispatch(MapAreaAction.Clear.INSTANCE);
        return Unit.INSTANCE;
    }
}
