/*
 * Click listener for sketch action buttons that maps its actionType to a SketchState and
 * dispatches it through the sketch view as an MviViewFragment.
 */
package app.chat.sketch;

import android.view.View;

import app.location2.MviViewFragment;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

public final class SketchActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final CreateSketchView sketchView;

    public SketchActionClickListener(CreateSketchView sketchView, int actionType) {
        this.actionType = actionType;
        this.sketchView = sketchView;
    }

    @Override
    public final void onClick(View v) {
        // 0 clears the sketch, 1 requests ShapeFitState(1), and any other value falls through to
        // ShapeFitState(3).
        switch(this.actionType) {
            case 0:
                ((MviViewFragment) this.sketchView).dispatch(SketchState.ClearedState.instance);
                break;
            case 1:
                ((MviViewFragment) this.sketchView).dispatch(new SketchState.ShapeFitState(1));
                break;
            default:
                SketchState action = new SketchState.ShapeFitState(3);
                ((MviViewFragment) this.sketchView).dispatch(action);
        }

    }

}
