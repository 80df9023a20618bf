/*
 * Zero-argument callback that sends the shared ViewEvent.ClearLogs instance to the event handler
 * it was built with. Every call sends that same object.
 */
package app.entry.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearLogsAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<ViewEvent, Unit> onEvent;

    public ClearLogsAction(Function1<? super ViewEvent, Unit> onEvent) {
        super(0);
        // The unchecked cast narrows the wildcard type without copying the handler.
        this.onEvent = (Function1<ViewEvent, Unit>) onEvent;
    }

    @Override
    public Unit invoke() {
        this.onEvent.invoke(ViewEvent.ClearLogs.instance);
        return Unit.INSTANCE;
    }
}
