/*
 * Composable lambda that draws EntryScreen with a fixed state and the no-op ItemClickHandler. The
 * state has logging enabled, logs shown and an empty Event. It skips recomposition when the
 * changed flags allow it and the composer is skipping.
 */
package app.entry.screen;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import mvi.Event;

public final class TroubleshootingBody extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final TroubleshootingBody instance = new TroubleshootingBody();

    public TroubleshootingBody() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // A new ViewState and Event are built on every run that does not skip, so nothing here
            // carries over between compositions.
            EntryScreenKt.EntryScreen(
                    new TroubleshootingViewModel.ViewState(
                            true,
                            true,
                            new Event()
                    ),
                    ItemClickHandler.instance,
                    (Composer) composer,
                    56
            );
        } else {
            // Reuses the previously emitted group rather than rebuilding the screen.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
