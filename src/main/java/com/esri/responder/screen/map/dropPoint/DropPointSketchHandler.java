/*
 * Kotlin callback run with a FutureResult holding a picture marker symbol. It installs the symbol
 * as the sketch editor's selected-vertex marker. It then consumes the view's pending drop point,
 * adds it as a vertex and shows its location. The symbol step and the point step are independent,
 * so a null result still lets the point be inserted.
 */
package com.esri.responder.screen.map.dropPoint;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import app.crypto.FutureResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.attachments.LocationUtilsKt;
import app.text.d1_2;

public final class DropPointSketchHandler extends Lambda implements Function1 {
    public final SketchEditor editor;
    public final DropPointView view;

    public DropPointSketchHandler(SketchEditor editor, DropPointView view) {
        super(1);
        this.editor = editor;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj /* FutureResult<PictureMarkerSymbol> */) {
        FutureResult futureResult = (FutureResult) obj;
        d1_2.h(futureResult, "it");
        Object symbol = futureResult.result;
        if (symbol != null) {
            ((PictureMarkerSymbol) symbol).setOffsetY(11.0F);
            this.editor.getSketchStyle().setSelectedVertexSymbol((MarkerSymbol) futureResult.result);
        }

        DropPointView dropView = view;
        Point dropPoint = dropView.dropPoint;
        // The field is cleared before the point is used, so each drop point is inserted once. A
        // later call with no new point inserts nothing.
        dropView.dropPoint = null;

        if (dropPoint != null) {
            editor.insertVertexAfterSelectedVertex(dropPoint);
            this.view.showLocation(LocationUtilsKt.toCenterPoint(dropPoint, "DroppedPoint"));
        }

        return Unit.INSTANCE;
    }
}
