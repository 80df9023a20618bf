/*
 * Handles two kinds of click for the drop-point screen, chosen by the type given at construction:
 * type 0 dismisses, and every other type places a point at the sketch editor's selected vertex.
 * Both paths only turn the click into a MapEvent and hand it to the view's dispatch, so the
 * reduction happens wherever that view routes its events.
 */
package app.droppoint;

import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.responder.screen.map.dropPoint.DropPointView;

import app.attachments.LocationUtilsKt;
import app.entity.data.Location2;
import app.location2.MviViewFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DropPointClickListener implements View.OnClickListener {
    public final int type;
    public final DropPointView view;

    public DropPointClickListener(DropPointView dropPointView, int type) {
        this.type = type;
        this.view = dropPointView;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                // The view is used as an MviViewFragment here, so dismissal goes through the same
                // dispatch as point placement.
                MviViewFragment fragment = this.view;
                int zeroIndex = DropPointView.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dispatch(MapEvent.DismissEvent.instance);
                return;
            }

            default: {
                DropPointView dropPointView = this.view;
                int zeroIndex = DropPointView.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(dropPointView, "this$0");
                SketchEditor sketchEditor = dropPointView.sketchEditor;
                // An unset sketchEditor throws the uninitialized-property error before the vertex
                // lookup is reached.
                if(sketchEditor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sketchEditor");
                    throw null;
                }

                Point point = sketchEditor.getSelectedVertex().getPoint();
                Intrinsics.checkNotNullExpressionValue(point, "sketchEditor.selectedVertex.point");
                // The selected vertex's point becomes a Location2 labelled DroppedPoint, which is
                // what the PlacePointEvent carries.
                Location2 location2 = LocationUtilsKt.toCenterPoint(point, "DroppedPoint");
                dropPointView.dispatch(new MapEvent.PlacePointEvent(location2));
                return;
            }
        }
    }

}
