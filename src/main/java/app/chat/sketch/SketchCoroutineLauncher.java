package app.chat.sketch;

import coroutines.CoroutineRunner;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import functions.Function0;
import runtime.Lambda;

import core.Unit;

import viewmodel.GetViewModelKt;

/**
 * Starts the attachments coroutine in the view's lifecycle scope, so it ends with that lifecycle.
 */
public final class SketchCoroutineLauncher extends Lambda implements Function0 {
    public final CreateSketchView view;

    public SketchCoroutineLauncher(CreateSketchView createSketchView) {
        super(0);
        this.view = createSketchView;
    }

    @Override
    public final Object invoke() {
        CoroutineRunner.launch(GetViewModelKt.lifecycleScope(this.view), null, 0, new AttachmentsButtonCoroutine(this.view, null), 3);
        return Unit.INSTANCE;
    }
}
