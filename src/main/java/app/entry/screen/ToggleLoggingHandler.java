/*
 * Turns a switch value into a ToggleLogging event only when it differs from the state captured at
 * construction. For example, with isLoggingEnabled true, input true sends nothing and input false
 * sends ToggleLogging(false).
 */
package app.entry.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleLoggingHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final TroubleshootingViewModel.ViewState state;
    public final Function1<ViewEvent, Unit> onToggle;

    public ToggleLoggingHandler(
            TroubleshootingViewModel.ViewState state, Function1<? super ViewEvent, Unit> onToggle) {
        super(1);
        this.state = state;
        this.onToggle = (Function1<ViewEvent, Unit>) onToggle;
    }

    @Override
    public Unit invoke(Boolean enabled) {
        // Unboxing a null Boolean here throws NullPointerException.
        boolean isEnabled = (enabled).booleanValue();
        // The comparison uses the captured ViewState, not the latest flow value, so it relies on
        // the handler being rebuilt with each new state.
        if (isEnabled != state.isLoggingEnabled) {
            onToggle.invoke(new ViewEvent.ToggleLogging(isEnabled));
        }

        return Unit.INSTANCE;
    }
}
