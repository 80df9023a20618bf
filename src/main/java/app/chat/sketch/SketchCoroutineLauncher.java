/*
 * Starts attachmentsButtonCoroutine for the sketch view in the view's lifecycle scope and returns
 * at once without waiting for it; each invoke launches a separate coroutine.
 */
package app.chat.sketch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

public final class SketchCoroutineLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final CreateSketchView view;

    public SketchCoroutineLauncher(CreateSketchView createSketchView) {
        super(0);
        this.view = createSketchView;
    }

    @Override
    public final Unit invoke() {
        // lifecycleScope cancels the coroutine when the view's lifecycle is destroyed, and DEFAULT
        // start schedules it right away on the scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.view), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (Function2) (scope, continuation) -> AttachmentsButtonCoroutineKt.attachmentsButtonCoroutine(this.view, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
