/*
 * Zero-argument callback that sends the shared ViewEvent.ShowLogs instance to the event handler it
 * was built with. Every call sends that same object.
 */
package app.entry.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLogsAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<ViewEvent, Unit> onEvent;

    public ShowLogsAction(Function1<? super ViewEvent, Unit> onEvent) {
        super(0);
        this.onEvent = (Function1<ViewEvent, Unit>) onEvent;
    }

    @Override
    public Unit invoke() {
        this.onEvent.invoke(ViewEvent.ShowLogs.instance);
        return Unit.INSTANCE;
    }
}
