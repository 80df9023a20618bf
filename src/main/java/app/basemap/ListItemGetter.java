package app.basemap;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListItemGetter extends Lambda implements Function1 {
    public final List items;

    public ListItemGetter(List list) {
        super(1);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // Reads the item at the index but always yields null
        this.items.get(((Number) obj).intValue());
        // Callers get null for every index. An index outside the list still throws from get.
        return null;
    }
}
