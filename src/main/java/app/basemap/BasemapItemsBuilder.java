/*
 * Renders one basemap entry of a list by its index. Q receives an item scope, an index, a composer
 * and change flags, and decides from those flags and the composer whether to skip. Otherwise it
 * passes the item at that index to the view's BasemapItem, along with a dispatcher that wraps
 * onSelect. The dispatcher is read back from the composer and rebuilt only when onSelect is
 * reported changed.
 */
package app.basemap;

import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectActionDispatcher;
import com.esri.responder.screen.map.mapDependant.basemapSelect.BasemapSelectView;

import fd.r_2;

import java.util.List;

import tc.t_2;

import app.text.d1_2;

public final class BasemapItemsBuilder extends gd.j_2 implements r_2 {
    public final fd.l_2 onSelect;
    public final List items;
    public final BasemapSelectView view;

    public BasemapItemsBuilder(List list, BasemapSelectView basemapSelectView, fd.l_2 function1, int changed) {
        // super(4) matches the four arguments that Q unpacks.
        super(4);
        this.items = list;
        this.view = basemapSelectView;
        this.onSelect = function1;
    }

    @Override
    public final Object Q(Object obj, Object obj2, Object obj3, Object obj4) {
        t0.f_2 itemScope = (t0.f_2) obj;
        int index = ((Number) obj2).intValue();
        d1.g_2 composer = (d1.g_2) obj3;
        int changed = ((Number) obj4).intValue();
        d1_2.h(itemScope, "$this$items");
        // Fold the scope and index change state into the dirty flags
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.M(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index bit is folded in only when changed & 0x70 is zero, and the skip path needs the
        // masked flags to equal 146; for example, changed 0 with M and i both false gives 2 | 16 =
        // 18, and 18 & 0x2db = 18, so the item still renders.
        if ((((changed & 0x70) == 0 ? dirty | (composer.i(index) ? 32 : 16) : dirty) & 0x2db) == 146 && composer.s()) {
            composer.x();
        } else {
            // The index is used as is, so it must lie within items; List.get throws otherwise.
            BasemapSelectModel.ViewState.SelectableBasemapItem item = (BasemapSelectModel.ViewState.SelectableBasemapItem) this.items.get(index);
            BasemapSelectView view = this.view;
            composer.e(1157296644);
            boolean onSelectChanged = composer.M(this.onSelect);
            Object dispatcher = composer.f();
            // A new dispatcher is made when M reports onSelect changed or the read-back value is
            // the sentinel, and E stores it so later passes can reuse it.
            if (onSelectChanged || dispatcher == d1.g_2.a_2.b) {
                dispatcher = new BasemapSelectActionDispatcher(this.onSelect);
                composer.E(dispatcher);
            }
            composer.J();
            view.BasemapItem(item, (fd.l_2) dispatcher, composer, 520);
        }
        return t_2.a;
    }
}
