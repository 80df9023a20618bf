/*
 * Zero-argument callback that invokes the captured adapter's onDismiss callback with no arguments
 * and returns Unit, so a dismissal can be passed around as a Function0.
 */
package app.materials.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScreenDismissAction extends Lambda implements Function0 {
    public final MaterialItemAdapter controller;

    @Override
    public final Object invoke() {
        controller.onDismiss.invoke();
        return Unit.INSTANCE;
    }

    public ScreenDismissAction(MaterialItemAdapter controller) {
        super(0);
        this.controller = controller;
    }
}
