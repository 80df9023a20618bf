/*
 * Turns a map item into the update action that fits its subtype. An online item sends ItemUpdated
 * with its online map type, and an offline item sends MapAreaUpdated with its offline map area.
 */
package com.esri.responder.screen.map.obroNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.obronor.MapAreaAction;
import app.obronor.ObroNorModel;
import kotlin.Unit;
import app.text.d1_2;

public final class MapItemActionHandler extends Lambda<Unit> implements Function1<ObroNorModel.ViewState.MapItem, Unit> {
    public final ObroNorView view;

    public MapItemActionHandler(ObroNorView view) {
        super(1);
        this.view = view;
    }

    @Override public final Unit invoke(ObroNorModel.ViewState.MapItem it) {
        d1_2.h(it, "it");
        // Only these two subtypes are checked; any other MapItem matches neither branch, nothing
        // is dispatched, and Unit is still returned.
        if (it instanceof ObroNorModel.ViewState.MapItem.OnlineMapItem) {
            view.dispatch(new MapAreaAction.ItemUpdated(
                ((ObroNorModel.ViewState.MapItem.OnlineMapItem) it).onlineMapType)
            );
        } else if (it instanceof ObroNorModel.ViewState.MapItem.OfflineMapItem) {
            // Offline items pass their map area, not the item itself, so whoever handles the
            // action sees the same type as the area add and change actions.
            view.dispatch(new MapAreaAction.MapAreaUpdated(
                ((ObroNorModel.ViewState.MapItem.OfflineMapItem) it).offlineMapArea)
            );
        }
        return Unit.INSTANCE;
    }
}
