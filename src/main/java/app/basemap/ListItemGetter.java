package app.basemap;

import java.util.List;

import fd.l_2;

public final class ListItemGetter extends gd.j_2 implements l_2 {
    public final List items;

    public ListItemGetter(List list) {
        super(1);
        this.items = list;
    }

    @Override
    public final Object I(Object obj) {
        // Reads the item at the index but always yields null
        this.items.get(((Number) obj).intValue());
        // Callers get null for every index. An index outside the list still throws from get.
        return null;
    }
}
