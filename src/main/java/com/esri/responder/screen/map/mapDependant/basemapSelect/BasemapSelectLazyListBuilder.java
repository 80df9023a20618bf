/*
 * Fills a LazyColumn for basemap selection. It builds a list from the state's basemaps, puts the
 * state's default item in front of them and then registers one row per entry. Row content comes
 * from BasemapItemsBuilder, which receives the same list, the view, the selection callback and the
 * style.
 */
package com.esri.responder.screen.map.mapDependant.basemapSelect;

import app.basemap.BasemapItemsBuilder;
import app.basemap.BasemapSelectModel;
import app.basemap.ItemType;
import app.basemap.ListItemGetter;
import fd.Function1;
import gd.Lambda;
import java.util.List;
import t0.LazyListScope;
import tc.Unit;
import app.text.d1_2;

public final class BasemapSelectLazyListBuilder extends Lambda implements Function1<LazyListScope, Unit> {
    public final BasemapSelectModel.ViewState state;
    public final BasemapSelectView view;
    public final Function1<ItemType, Unit> onSelect;
    public final int style;

    public BasemapSelectLazyListBuilder(BasemapSelectModel.ViewState state, BasemapSelectView view, Function1<? super ItemType, Unit> onSelect, int style) {
        super(1);
        this.state = state;
        this.view = view;
        this.onSelect = (Function1<ItemType, Unit>) onSelect;
        this.style = style;
    }

    @Override public final Unit invoke(LazyListScope scope) {
        d1_2.h(scope, "$this$LazyColumn");
        final List<BasemapSelectModel.ViewState.SelectableBasemapItem> list = uc.t_2.U0(state.basemaps);
        // The default item always heads the list
        list.add(0, state.defaultItem);
        k1.b_2 itemContent = new k1.b_2(-632812321, true);
        // The list given to the content builder is the same instance that ListItemGetter reads, so
        // index i refers to the same entry in both, and index 0 is the default item.
        itemContent.f(new BasemapItemsBuilder(list, view, onSelect, style));
        // The count is read after the insert, so the default item is counted as a row.
        scope.items(list.size(), new ListItemGetter(list), itemContent);
        return Unit.INSTANCE;
    }
}
