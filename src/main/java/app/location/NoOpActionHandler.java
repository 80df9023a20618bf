/*
 * Action handler that accepts a ReportFormAction, ignores it and returns Unit; PreviewContent
 * passes it as performAction so the preview's controls change nothing.
 */
package app.location;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.text.d1_2;

public final class NoOpActionHandler extends Lambda implements Function1 {
    public static final NoOpActionHandler INSTANCE = new NoOpActionHandler();

    public NoOpActionHandler() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        d1_2.h((ReportFormAction) o, "it");
        return Unit.INSTANCE;
    }
}
