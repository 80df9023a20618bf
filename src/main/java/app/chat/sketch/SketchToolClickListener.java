/*
 * Click listener for sketch toolbar buttons that turns its toolType into an action on the sketch
 * view. Type 0 dispatches IdleState, 2 dispatches ShapeFitState(2) and any other value dispatches
 * FinishedState; type 1 instead opens a bottom-sheet color picker whose swatch listeners report
 * the chosen color through a SketchSelectionHandler bound to the same view.
 */
package app.chat.sketch;

import android.content.Context;
import android.view.View;

import app.attachments.ColorSelectClickListener;
import app.attachments.DialogShowListener;
import app.location2.MviViewFragment;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import java.util.Map;
import java.util.Set;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SketchToolClickListener implements View.OnClickListener {

    public final int toolType;
    public final CreateSketchView sketchView;

    public SketchToolClickListener(CreateSketchView sketchView, int toolType) {
        this.toolType = toolType;
        this.sketchView = sketchView;
    }

    @Override
    public final void onClick(View v) {
        switch(this.toolType) {
            case 0:
                ((MviViewFragment) this.sketchView).dispatch(SketchState.IdleState.instance);
                break;
            case 1:
                CreateSketchView view = this.sketchView;
                Context ctx = view.requireContext();
                SketchSelectionHandler selectionHandler = new SketchSelectionHandler(view);
                BottomSheetDialog colorPicker = new BottomSheetDialog(ctx);
                // State 3 is the expanded state of the bottom sheet behavior, so the picker opens
                // fully rather than peeking.
                colorPicker.getBehavior().setState(3);
                // Inflated with no parent; the dialog becomes its container at setContentView
                // below.
                View colorsView = colorPicker.getLayoutInflater().inflate(R.layout.color_picker_default_layout, null);
                // Six swatch views paired with their resolved color ints; mapOf turns the pairs
                // into a map so each swatch can get its own listener.
                Pair[] colorItems = new Pair[6];
                colorItems[0] = new Pair<>(colorsView.findViewById(R.id.color_picker_red_item), (Integer) ctx.getColor(R.color.red));
                colorItems[1] = new Pair<>(colorsView.findViewById(R.id.color_picker_yellow_item), (Integer) ctx.getColor(R.color.yellow));
                colorItems[2] = new Pair<>(colorsView.findViewById(R.id.color_picker_green_item), (Integer) ctx.getColor(R.color.green));
                colorItems[3] = new Pair<>(colorsView.findViewById(R.id.color_picker_cyan_item), (Integer) ctx.getColor(R.color.cyan));
                colorItems[4] = new Pair<>(colorsView.findViewById(R.id.color_picker_purple_item), (Integer) ctx.getColor(R.color.purple));
                colorItems[5] = new Pair<>(colorsView.findViewById(R.id.color_picker_pink_item), (Integer) ctx.getColor(R.color.pink));

                for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(colorItems).entrySet()) {
                    View colorItem = (View) entry.getKey();
                    int colorInt = ((Number) entry.getValue()).intValue();
                    // Each listener gets the swatch's color, the shared selection handler and the
                    // dialog itself.
                    colorItem.setOnClickListener(new ColorSelectClickListener(selectionHandler, colorInt, colorPicker));
                }

                // Content view and show listener are set before show, so the picker appears with
                // its swatches already wired.
                colorPicker.setContentView(colorsView);
                colorPicker.setOnShowListener(new DialogShowListener(colorPicker, 0));
                colorPicker.show();
                break;
            case 2:
                SketchState action = new SketchState.ShapeFitState(2);
                ((MviViewFragment) this.sketchView).dispatch(action);
                break;
            default:
                ((MviViewFragment) this.sketchView).dispatch(SketchState.FinishedState.instance);
        }

    }

}
