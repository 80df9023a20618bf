/*
 * Turns a numeric callback argument into a SketchState.CountState dispatched through the sketch
 * view.
 */
package app.chat.sketch;

import app.location2.MviViewFragment;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SketchSelectionHandler extends Lambda implements Function1 {
    public final CreateSketchView view;

    public SketchSelectionHandler(CreateSketchView createSketchView) {
        super(1);
        this.view = createSketchView;
    }

    @Override
    public final Object invoke(Object obj) {
        MviViewFragment fragment = this.view;
        // intValue narrows the Number: 3L gives 3 and 2.9 gives 2; a non-Number argument fails the
        // cast.
        fragment.dispatch(new SketchState.CountState(((Number) obj).intValue()));
        return Unit.INSTANCE;
    }
}
