package com.esri.responder.screen.map.dropPoint;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import app.crypto.FutureResult;
import fd.l_2;
import gd.j_2;
import app.attachments.LocationUtilsKt;
import tc.t_2;
import app.text.d1_2;

/**
 * Runs once the marker symbol future completes, then places any pending dropped point into the
 * sketch.
 */
public final class DropPointSketchHandler extends j_2 implements l_2 {
    public final SketchEditor editor;
    public final DropPointView view;

    public DropPointSketchHandler(SketchEditor editor, DropPointView view) {
        super(1);
        this.editor = editor;
        this.view = view;
    }

    @Override
    public final Object I(Object obj /* FutureResult<PictureMarkerSymbol> */) {
        FutureResult futureResult = (FutureResult) obj;
        d1_2.h(futureResult, "it");
        Object symbol = futureResult.result;
        // The vertex symbol is restyled only when the future yielded a result; the point is
        // inserted either way.
        if (symbol != null) {
            ((PictureMarkerSymbol) symbol).setOffsetY(11.0F);
            this.editor.getSketchStyle().setSelectedVertexSymbol((MarkerSymbol) futureResult.result);
        }

        DropPointView dropView = view;
        Point dropPoint = dropView.dropPoint;
        // Clearing dropPoint before inserting means each dropped point is used at most once, even
        // if this runs again.
        dropView.dropPoint = null;

        if (dropPoint != null) {
            editor.insertVertexAfterSelectedVertex(dropPoint);
            // Centers the view on the point just inserted, labelled "DroppedPoint".
            this.view.showLocation(LocationUtilsKt.toCenterPoint(dropPoint, "DroppedPoint"));
        }

        return t_2.a;
    }
}
