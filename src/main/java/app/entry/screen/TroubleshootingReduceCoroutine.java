package app.entry.screen;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that TroubleshootingViewModel.dispatch launches for one event: it runs
 * reduceAction (TroubleshootingReduceCoroutine.kt) for that event on the model.
 */
public final class TroubleshootingReduceCoroutine implements Function2<Object, Object, Object> {
    public final ViewEvent event;
    public final TroubleshootingViewModel model;

    public TroubleshootingReduceCoroutine(ViewEvent event, TroubleshootingViewModel model, Continuation<?> completion) {
        this.event = event;
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return TroubleshootingReduceCoroutineKt.reduceAction(event, model, (Continuation) continuation);
    }
}
