/*
 * Shared ViewEvent handler used by TroubleshootingBody. It rejects a null event by throwing from
 * checkNotNullParameter, and otherwise ignores the event and returns Unit.
 */
package app.entry.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda<Unit> implements Function1<ViewEvent, Unit> {
    public static final ItemClickHandler instance = new ItemClickHandler();

    public ItemClickHandler() {
        super(1);
    }

    @Override
    public Unit invoke(ViewEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }
}
