/*
 * Turns touches on a MapView into either a freehand line or a single point, drawn as graphics on
 * the given overlay and reported through the two callbacks. onDown records where a single finger
 * went down. onTouch turns later moves past a 5 pixel threshold into a SketchSession whose builder
 * grows point by point. onUp then simplifies and smooths that line, zooms to it and reports it.
 * After showPoint runs, taps instead place, zoom to and report one point, and a second finger
 * drops the stroke and leaves the gesture to the default map handling until the next up.
 */
package app.chat.sketch;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.attachments.LocationUtilsKt;
import app.crypto.GeometrySketchUtilsKt;
import app.crypto.PolylineShapes;

public final class SketchTouchListener extends DefaultMapViewOnTouchListener {
    /**
     * The stroke being drawn, or null. It stays set after onUp marks it finished, so later drags
     * neither extend it nor start another; only the multi-touch branch of onTouch sets it back to
     * null.
     */
    public SketchSession activeSketch;
    public Graphic pointGraphic;
    public final Function1<Point, Unit> onPointCallback;
    public final Function1<Polyline, Unit> onPolylineCallback;
    /**
     * Style code passed unchanged to createPolylineGraphic and createPointGraphic.
     */
    public final int symbolStyle;
    /**
     * Set by showPoint and never cleared in this class; while true, onTouch leaves moves to the
     * default handler and onSingleTapUp handles taps.
     */
    public boolean pointMode;
    public GraphicsOverlay graphicsOverlay;
    /**
     * Set by any event with more than one pointer and cleared only in onUp, so it lasts for the
     * rest of that gesture.
     */
    public boolean multiTouch;
    /**
     * Map location of the last single-finger down, used as the first vertex of a stroke; null
     * after an up or a point-mode tap, or when the touch had no map point.
     */
    public Point downMapPoint;
    /**
     * Screen position of that down, used only for the 5 pixel move threshold.
     */
    public PointF downPoint;
    /**
     * Point last passed to showPoint, which onSingleTapUp reports.
     */
    public Point lastPoint;

    /**
     * One stroke: builder collects its vertices, lineGraphic shows them, startPoint holds the most
     * recently added map point, and finished is set by onUp, after which moves add nothing.
     */
    public final class SketchSession {
        /**
         * Takes the map's spatial reference at the moment the session is created.
         */
        public final PolylineBuilder builder = new PolylineBuilder(SketchTouchListener.this.mMapView.getSpatialReference());
        public Graphic lineGraphic;
        public Polyline polyline;
        public Point startPoint;
        public boolean finished;

        /**
         * Does nothing if no graphic was created for the stroke.
         */
        public final void removeGraphic() {
            if (this.lineGraphic != null) {
                SketchTouchListener.this.graphicsOverlay.getGraphics().remove(this.lineGraphic);
            }
        }
    }


    /**
     * Only graphicsOverlay and mapView are checked for null; the callbacks are stored and later
     * invoked without checks.
     */
    public SketchTouchListener(Function1<? super Point, Unit> onPointCallback, Function1<? super Polyline, Unit> onPolylineCallback, GraphicsOverlay graphicsOverlay, int symbolStyle, MapView mapView) {
        super(mapView.getContext(), mapView);
        Intrinsics.checkNotNullParameter(graphicsOverlay, "graphicsOverlay");
        Intrinsics.checkNotNullParameter(mapView, "mMapView");
        this.onPointCallback = (Function1<Point, Unit>) onPointCallback;
        this.onPolylineCallback = (Function1<Polyline, Unit>) onPolylineCallback;
        this.graphicsOverlay = graphicsOverlay;
        this.symbolStyle = symbolStyle;
    }

    /**
     * In point mode, true when a point graphic exists; otherwise true while any stroke session
     * exists, finished or not.
     */
    public final boolean hasGraphic() {
        if (this.pointMode) {
            return this.pointGraphic != null;
        }
        return this.activeSketch != null;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // One multi-pointer event is enough to mark the whole gesture as multi-touch.
        if (motionEvent.getPointerCount() > 1) {
            this.multiTouch = true;
        }
        // Single-finger moves in line mode are handled only here and never reach the default
        // handler, since this branch does not call super.
        if (!this.pointMode && motionEvent.getAction() == MotionEvent.ACTION_MOVE && !this.multiTouch) {
            boolean moved = false;
            PointF pointF = this.downPoint;
            // A drag starts once the finger has moved more than 5 pixels from where it went down.
            if (((pointF != null) && Math.sqrt(Math.pow(pointF.x - motionEvent.getX(), 2.0d) + Math.pow((double) (pointF.y - motionEvent.getY()), 2.0d)) > 5.0d)) {
                moved = true;
            }
            // A move 3 px across and 4 px down is exactly 5 px, so this returns false; with no
            // recorded down point every move returns false too.
            if (!moved) {
                return false;
            }
            MapView mapView = this.mMapView;
            Intrinsics.checkNotNullExpressionValue(mapView, "mMapView");
            Point mapPoint = LocationUtilsKt.toMapPoint(motionEvent, mapView);
            SketchSession sketchSession = this.activeSketch;
            // The first move past the threshold starts a stroke from the down location to here.
            // Without a down location or a map point here no stroke starts, and later moves try again.
            if (sketchSession == null) {
                Point point = this.downMapPoint;
                if (point != null && mapPoint != null) {
                    sketchSession = new SketchSession();
                    int style = this.symbolStyle;
                    // The first segment runs from the down location to the current one, and
                    // startPoint remembers the current one for the duplicate check below.
                    sketchSession.startPoint = mapPoint;
                    sketchSession.builder.addPoint(point);
                    sketchSession.builder.addPoint(sketchSession.startPoint);
                    Polyline polyline = sketchSession.builder.toGeometry();
                    Intrinsics.checkNotNullExpressionValue(polyline, "mPolylineBuilder.toGeometry()");
                    sketchSession.lineGraphic = GeometrySketchUtilsKt.createPolylineGraphic(polyline, style);
                    // The graphic is added to the overlay once here; later moves only replace its
                    // geometry.
                    this.graphicsOverlay.getGraphics().add(sketchSession.lineGraphic);
                } else {
                    sketchSession = null;
                }
                this.activeSketch = sketchSession;
            } else if (!sketchSession.finished && (mapPoint != null && !Intrinsics.areEqual(mapPoint, sketchSession.startPoint))) {
                Intrinsics.checkNotNull(mapPoint);
                sketchSession.builder.addPoint(mapPoint);
                Graphic graphic = sketchSession.lineGraphic;
                Intrinsics.checkNotNull(graphic);
                graphic.setGeometry(sketchSession.builder.toGeometry());
                sketchSession.startPoint = mapPoint;
            }
            // The move is consumed even when no vertex was added.
            return true;
        } else if (this.multiTouch) {
            SketchSession sketchSession2 = this.activeSketch;
            if (sketchSession2 != null) {
                sketchSession2.removeGraphic();
            }
            this.activeSketch = null;
            return super.onTouch(view, motionEvent);
        } else {
            // Downs, ups and taps, and moves in point mode, go to the default handler.
            return super.onTouch(view, motionEvent);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Only a single-pointer down is recorded; a null map point is kept as null.
        if (e.getPointerCount() == 1) {
            this.downPoint = new PointF(e.getX(), e.getY());
            MapView mapView = this.mMapView;
            Intrinsics.checkNotNullExpressionValue(mapView, "mMapView");
            this.downMapPoint = LocationUtilsKt.toMapPoint(e, mapView);
        }
         return super.onDown(e);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Confirmed single taps are consumed without the inherited handling.
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // If the tap has no map point but an earlier point is shown, the view still zooms to and
        // reports that earlier point.
        if (this.pointMode) {
            MapView mapView = this.mMapView;
            Intrinsics.checkNotNullExpressionValue(mapView, "mMapView");
            Point mapPoint = LocationUtilsKt.toMapPoint(motionEvent, mapView);
            if (mapPoint != null) {
                showPoint(mapPoint, this.symbolStyle);
            }
            if (this.pointGraphic != null) {
                MapView mapView2 = this.mMapView;
                PolylineShapes polylineShapes = PolylineShapes.INSTANCE;
                Envelope extent = this.pointGraphic.getGeometry().getExtent();
                Intrinsics.checkNotNullExpressionValue(extent, "mPointGraphic!!.geometry.extent");
                mapView2.setViewpointGeometryAsync(polylineShapes.expandEnvelope(extent), 1.2d);
                this.onPointCallback.invoke(this.lastPoint);
            }
            this.downMapPoint = null;
            this.downPoint = null;
            return true;
        }
        return super.onSingleTapUp(motionEvent);
    }

    @Override
    public final boolean onUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        this.multiTouch = false;
        if (!this.pointMode) {
            SketchSession sketchSession = this.activeSketch;
            if (sketchSession != null) {
                sketchSession.finished = true;
                PolylineShapes polylineShapes = PolylineShapes.INSTANCE;
                // The builder's points are first generalized with a tolerance of 0.001; a null
                // result fails the check below.
                Polyline polyline = polylineShapes.generalizePolyline(sketchSession.builder.toGeometry(), 0.001d);
                Intrinsics.checkNotNull(polyline);
                SpatialReference spatialReference = polyline.getSpatialReference();
                PolylineBuilder builder = new PolylineBuilder(spatialReference);
                // If the generalized line has no parts or getFirstPartPoints yields nothing,
                // builder stays empty, and an empty polyline is shown and reported.
                if (!polyline.getParts().isEmpty()) {
                    Iterable partPoints = polylineShapes.getFirstPartPoints(polyline);
                    if (partPoints != null && !CollectionsKt.toList(partPoints).isEmpty()) {
                        List points = new ArrayList<>();
                        CollectionsKt.addAll(points, partPoints);
                        // Two smoothing passes: each segment is replaced by its points at 1/4 and 3/4.
                        for (int pass = 0; pass < 2; pass++) {
                            List smoothed = new ArrayList<>();
                            // The first point is kept but the last is not: for (0,0) and (4,0),
                            // pass one gives (0,0), (1,0), (3,0) and pass two gives (0,0),
                            // (0.25,0), (0.75,0), (1.5,0), (2.5,0).
                            smoothed.add(points.get(0));
                            // Each pass turns n points into 2n-1, so 3 points become 5 and then 9;
                            // a single point stays a single point.
                            int lastIndex = points.size() - 1;
                            for (int index = 0; index < lastIndex; index++) {
                                Point start = (Point) points.get(index);
                                Point end = (Point) points.get(index + 1);
                                Point quarter = new Point(end.getX() * 0.25d + start.getX() * 0.75d,
                                        end.getY() * 0.25d + start.getY() * 0.75d, spatialReference);
                                Point threeQuarters = new Point(end.getX() * 0.75d + start.getX() * 0.25d,
                                        end.getY() * 0.75d + start.getY() * 0.25d, spatialReference);
                                smoothed.add(quarter);
                                smoothed.add(threeQuarters);
                            }
                            points = smoothed;
                        }
                        builder.addPoints(points);
                    }
                }
                Polyline smoothedPolyline = builder.toGeometry();
                Intrinsics.checkNotNullExpressionValue(smoothedPolyline, "builder.toGeometry()");
                // The smoothed line replaces the stroke's geometry both in the session and in its
                // graphic.
                sketchSession.polyline = smoothedPolyline;
                Graphic lineGraphic = sketchSession.lineGraphic;
                Intrinsics.checkNotNull(lineGraphic);
                lineGraphic.setGeometry(sketchSession.polyline);
                Polyline finishedPolyline = sketchSession.polyline;
                Intrinsics.checkNotNull(finishedPolyline);
                MapView mapView = this.mMapView;
                Envelope extent = finishedPolyline.getExtent();
                Intrinsics.checkNotNullExpressionValue(extent, "finishedPolyline.extent");
                // The view zooms to the expanded extent of the smoothed line before the callback
                // receives it.
                mapView.setViewpointGeometryAsync(polylineShapes.expandEnvelope(extent), 1.2d);
                this.onPolylineCallback.invoke(finishedPolyline);
                this.downMapPoint = null;
                this.downPoint = null;
                return true;
            }
        }
        // Point mode, or an up with no stroke, only clears the down locations and defers to the
        // default handler.
        this.downMapPoint = null;
        this.downPoint = null;
        return super.onUp(motionEvent);
    }

    /**
     * Switches into point mode and replaces any earlier point graphic, so at most one is shown. It
     * records the point for the tap callback; i is the style code.
     */
    public final void showPoint(Point point, int i) {
        Intrinsics.checkNotNullParameter(point, "point");
        if (!this.pointMode) {
            this.pointMode = true;
        }
        if (this.pointGraphic != null) {
            this.graphicsOverlay.getGraphics().remove(this.pointGraphic);
        }
        this.pointGraphic = GeometrySketchUtilsKt.createPointGraphic(point, i);
        this.lastPoint = point;
        this.graphicsOverlay.getGraphics().add(this.pointGraphic);
    }
}
