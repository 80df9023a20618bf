package app.location;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
/**
 * Runs the wrapped action, drops its result and always returns Unit.
 */
public final class UnitActionInvoker extends Lambda implements Function0 {
    public final Function0<Unit> action;

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }

    public UnitActionInvoker(Function0<Unit> action) {
        super(0);
        this.action = action;
    }
}
