/*
 * Turns a map item into the removal action that fits its subtype. An online item sends ItemRemoved
 * with its online map type, and an offline item sends MapAreaRemoved with its offline map area.
 */
package com.esri.responder.screen.map.obroNor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.obronor.MapAreaAction;
import app.obronor.ObroNorModel;
import kotlin.Unit;
import app.text.d1_2;

public final class MapItemRemoveHandler extends Lambda<Unit> implements Function1<ObroNorModel.ViewState.MapItem, Unit> {
    public final ObroNorView view;

    public MapItemRemoveHandler(ObroNorView view) {
        super(1);
        this.view = view;
    }

    @Override public final Unit invoke(ObroNorModel.ViewState.MapItem it) {
        d1_2.h(it, "it");
        // Only these two subtypes are checked; any other MapItem matches neither branch and
        // nothing is dispatched.
        if (it instanceof ObroNorModel.ViewState.MapItem.OnlineMapItem) {
            view.dispatch(new MapAreaAction.ItemRemoved(
                ((ObroNorModel.ViewState.MapItem.OnlineMapItem) it).onlineMapType)
            );
        } else if (it instanceof ObroNorModel.ViewState.MapItem.OfflineMapItem) {
            // The offline branch passes the map area, the same type the area add, change and tap
            // actions carry.
            view.dispatch(new MapAreaAction.MapAreaRemoved(
                ((ObroNorModel.ViewState.MapItem.OfflineMapItem) it).offlineMapArea)
            );
        }
        return Unit.INSTANCE;
    }
}
