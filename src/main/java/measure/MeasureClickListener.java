/*
 * One click handler class serves two buttons of a MeasureView, selected by kind. Kind 0 undoes the
 * last sketch edit and refreshes the view's buttons, and any other kind clears the sketch and
 * dispatches a reset to the view model. Both paths read the view's mSketchEditor and throw an
 * uninitialized-property error if it has not been set yet.
 */
package measure;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.responder.screen.map.mapDependant.measure.MeasureView;

import org.jetbrains.annotations.NotNull;

public final class MeasureClickListener implements View.OnClickListener {
    public final int kind;
    public final MeasureView view;

    public MeasureClickListener(MeasureView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(@NotNull View v) {
        switch (kind) {
            case 0:
                MeasureView measureView = this.view;
                int defaultIndex = MeasureView.defaultIndex;
                Intrinsics.checkNotNullParameter(measureView, "this$0");
                SketchEditor sketchEditor = measureView.mSketchEditor;
                if (sketchEditor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSketchEditor");
                    throw null;
                }

                // Undo runs only when the editor reports history; otherwise the click changes
                // nothing and the buttons are not refreshed.
                if (sketchEditor.canUndo()) {
                    SketchEditor sketchEditor2 = measureView.mSketchEditor;
                    if (sketchEditor2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSketchEditor");
                        throw null;
                    }
                    sketchEditor2.undo();
                    // Refreshes the buttons after the undo, because the editor's undo history has
                    // just changed.
                    measureView.updateButtonStates();
                }
                return;

            default:
                MeasureView measureView2 = this.view;
                int defaultIndex2 = MeasureView.defaultIndex;
                Intrinsics.checkNotNullParameter(measureView2, "this$0");
                SketchEditor sketchEditor3 = measureView2.mSketchEditor;
                if (sketchEditor3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSketchEditor");
                    throw null;
                }
                // Clearing the sketch alone would leave the last measurement in place, so the
                // reset that follows drops the stored geometry and sets the shown value to "0.0"
                // while keeping the selected units.
                sketchEditor3.clearGeometry();
                measureView2.dispatch(MeasureAction.ResetAction.INSTANCE);
                return;
        }
    }
}
