/*
 * Invoked with a number, converts it to an int, reads the held list at that index, discards the
 * element and returns null.
 */
package app.layers2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemAtLambda extends Lambda implements Function1 {
    public final List items;

    public ItemAtLambda(List list) {
        super(1);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
