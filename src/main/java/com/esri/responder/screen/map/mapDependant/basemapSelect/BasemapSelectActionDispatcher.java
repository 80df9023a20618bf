/*
 * Adapts a callback that takes an ItemType into one that takes an EncodedPayload, so a basemap
 * pick that arrives as a payload reaches onSelect as an ItemType.TypeState.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import app.basemap.ItemType;
import app.entity.data.EncodedPayload;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.text.d1_2;

public final class BasemapSelectActionDispatcher extends Lambda<Unit> implements Function1<EncodedPayload, Unit> {
    public final Function1<ItemType, Unit> onSelect;

    public BasemapSelectActionDispatcher(Function1<? super ItemType, Unit> onSelect) {
        super(1);
        this.onSelect = (Function1<ItemType, Unit>) onSelect;
    }

    @Override public final Unit invoke(EncodedPayload it) {
        d1_2.h(it, "it");
        // Only the payload's state field is passed into the TypeState that onSelect receives.
        onSelect.invoke(new ItemType.TypeState(it.state));
        return Unit.INSTANCE;
    }
}
