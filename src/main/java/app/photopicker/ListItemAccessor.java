/*
 * Index lookup that reads items.get(i) for the given index and returns null. An index outside the
 * list throws from List.get, and a non-Number argument throws on the cast.
 */
package app.photopicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListItemAccessor extends Lambda implements Function1 {
    public final List items;

    public ListItemAccessor(List items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexObj) {
        int i = ((Number) indexObj).intValue();
        items.get(i);
        return null;
    }
}
