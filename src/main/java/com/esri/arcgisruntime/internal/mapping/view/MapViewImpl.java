/*
 * Extends the geo view wrapper with map-only calls on the same core object, seen through its
 * map-view type. It keeps its own rotation and scale runner lists, fed by core callbacks that the
 * constructor registers and dispatched through ListenerRunner just as the base class does. The map
 * and grid it sets are also stored here and returned as set, while most other values are read from
 * the core on each call. Interaction, magnifier and viewpoint calls go straight to the core, and
 * the animated zooms use the zoom factor kept by the base class.
 */
package com.esri.arcgisruntime.internal.mapping.view;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreInsets;
import com.esri.arcgisruntime.internal.jni.CoreLocationDisplay;
import com.esri.arcgisruntime.internal.jni.CoreMapView;
import com.esri.arcgisruntime.internal.jni.EasingFunction;
import com.esri.arcgisruntime.internal.jni.StopCallback;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.AnimationCurve;
import com.esri.arcgisruntime.mapping.view.BackgroundGrid;
import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The part of a map view that works on its core map view: the map, scale, rotation, insets,
 * interaction and magnifier.
 */
public final class MapViewImpl extends GeoViewImpl {

  /**
   * Kept with its MapView type so rotation and scale events name the map view as their source.
   */
  private final MapView mMapView;
  /**
   * The same object that the constructor passes to the base class as its core geo view.
   */
  private final CoreMapView mCoreMapView;
  /**
   * Copy-on-write for the same reason as the base class runner lists.
   */
  private final List<ListenerRunner<MapRotationChangedListener, MapRotationChangedEvent>> mRotationRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<MapScaleChangedListener, MapScaleChangedEvent>> mScaleRunners =
      new CopyOnWriteArrayList<>();
  /**
   * The last map set; getSpatialReference reads from it rather than from the core.
   */
  private ArcGISMap mMap;
  /**
   * The last grid set, returned as is by getGrid; null when none is set.
   */
  private Grid mGrid;
  private boolean mSuspended;

  public MapViewImpl(MapView mapView, CoreMapView coreMapView) {
    super(mapView, coreMapView);
    mMapView = mapView;
    mCoreMapView = coreMapView;
    // Registered after super returns, so the base callbacks are set first; each callback builds
    // one event that all runners share.
    coreMapView.setRotationChangedListener(() -> {
      MapRotationChangedEvent event = new MapRotationChangedEvent(mMapView);
      for (ListenerRunner<MapRotationChangedListener, MapRotationChangedEvent> runner : mRotationRunners) {
        runner.dispatch(event);
      }
    });
    coreMapView.setScaleChangedListener(() -> {
      MapScaleChangedEvent event = new MapScaleChangedEvent(mMapView);
      for (ListenerRunner<MapScaleChangedListener, MapScaleChangedEvent> runner : mScaleRunners) {
        runner.dispatch(event);
      }
    });
  }

  public CoreMapView getInternal() {
    return mCoreMapView;
  }

  public void setDrawRequestedListener(StopCallback listener) {
    mCoreMapView.setDrawRequestedListener(listener);
  }

  /**
   * Despite its name this adds a runner rather than replacing one, so each call adds one more
   * listener; removal matches by identity.
   */
  public void setRotationChangedListener(MapRotationChangedListener listener) {
    mRotationRunners.add(new ListenerRunner<MapRotationChangedListener, MapRotationChangedEvent>(listener) {
      @Override
      public void onEvent(MapRotationChangedEvent event) {
        listener.mapRotationChanged(event);
      }
    });
  }

  public boolean removeRotationChangedListener(MapRotationChangedListener listener) {
    return ListenerRunner.removeListener(mRotationRunners, listener);
  }

  public void setScaleChangedListener(MapScaleChangedListener listener) {
    mScaleRunners.add(new ListenerRunner<MapScaleChangedListener, MapScaleChangedEvent>(listener) {
      @Override
      public void onEvent(MapScaleChangedEvent event) {
        listener.mapScaleChanged(event);
      }
    });
  }

  public boolean removeScaleChangedListener(MapScaleChangedListener listener) {
    return ListenerRunner.removeListener(mScaleRunners, listener);
  }

  public ArcGISMap getMap() {
    return mMap;
  }

  public void setMap(ArcGISMap map) {
    // The public map is stored before the core is told; null clears both.
    mMap = map;
    mCoreMapView.setMap(map != null ? map.getInternal() : null);
  }

  public SpatialReference getSpatialReference() {
    // Null when no map is set; otherwise whatever the stored map reports.
    return mMap != null ? mMap.getSpatialReference() : null;
  }

  public double getMapRotation() {
    return mCoreMapView.getRotation();
  }

  public double getMapScale() {
    return mCoreMapView.getScale();
  }

  public double getUnitsPerDensityIndependentPixel() {
    return mCoreMapView.getUnitsPerDIP();
  }

  public Polygon getVisibleArea() {
    return Polygon.createFromInternal(mCoreMapView.getVisibleArea());
  }

  public WrapAroundMode getWrapAroundMode() {
    // Maps the core wrap-around enum to the public one by ordinal, and setWrapAroundMode maps back
    // the same way, so both enums must keep the same order.
    return WrapAroundMode.values()[mCoreMapView.getWrapAroundMode().ordinal()];
  }

  public void setWrapAroundMode(WrapAroundMode wrapAroundMode) {
    mCoreMapView.setWrapAroundMode(
        com.esri.arcgisruntime.internal.jni.WrapAroundMode.values()[wrapAroundMode.ordinal()]);
  }

  public BackgroundGrid getBackgroundGrid() {
    // A new wrapper is made from the core on each call, unlike getGrid, which returns the stored
    // object.
    return BackgroundGrid.createFromInternal(mCoreMapView.getBackgroundGrid());
  }

  public void setBackgroundGrid(BackgroundGrid backgroundGrid) {
    mCoreMapView.setBackgroundGrid(backgroundGrid != null ? backgroundGrid.getInternal() : null);
  }

  public Grid getGrid() {
    return mGrid;
  }

  public void setGrid(Grid grid) {
    mGrid = grid;
    mCoreMapView.setGrid(grid != null ? grid.getInternal() : null);
  }

  public CoreLocationDisplay getCoreLocationDisplay() {
    return mCoreMapView.getLocationDisplay();
  }

  public boolean isUseLocationDisplayAnchor() {
    return mCoreMapView.isInteractionUseLocationDisplayAnchor();
  }

  public CoreInsets getViewInsets() {
    return mCoreMapView.getViewInsets();
  }

  public void setViewInsets(double left, double top, double right, double bottom) {
    // The four values go into CoreInsets in left, top, right, bottom order.
    mCoreMapView.setViewInsets(new CoreInsets(left, top, right, bottom));
  }

  public boolean areInsetsValid() {
    return mCoreMapView.areInsetsValidAfterResize();
  }

  public Point screenToLocation(double[] screenPoint) {
    return Point.createFromInternal(mCoreMapView.screenToLocation(screenPoint));
  }

  public double[] locationToScreen(Point mapPoint) {
    return mCoreMapView.locationToScreen(mapPoint.getInternal());
  }

  /**
   * True while the view takes no interaction; nothing suspends it here, so it stays false.
   */
  public boolean isSuspended() {
    return mSuspended;
  }

  public void interactionDrag(double dx, double dy) {
    mCoreMapView.interactionDrag(dx, dy);
  }

  public void interactionFlingAnimated(double vx, double vy) {
    mCoreMapView.interactionFlingAnimated(vx, vy);
  }

  public void interactionRotate(double rotation, double[] screenPoint) {
    mCoreMapView.interactionRotate(rotation, screenPoint);
  }

  public void interactionZoomInAnimated(double[] screenPoint) {
    // Passes the base class zoom factor, 2.0 unless changed, with the screen point to the core;
    // zoom out below uses the same factor.
    mCoreMapView.interactionZoomIn(screenPoint, getZoomFactor());
  }

  public void interactionZoomOutAnimated(double[] screenPoint) {
    mCoreMapView.interactionZoomOut(screenPoint, getZoomFactor());
  }

  public void interactionZoomToScale(double scale, double[] screenPoint) {
    mCoreMapView.interactionZoomToScale(scale, screenPoint);
  }

  public void setMagnifierEnabled(boolean enabled) {
    mCoreMapView.setMagnifierEnabled(enabled);
  }

  public void setAllowMagnifierToPanMap(boolean allow) {
    mCoreMapView.setAllowMagnifierToPanMap(allow);
  }

  public void setMagnifierImages(CoreImage maskImage, CoreImage magnifierImage) {
    mCoreMapView.setMagnifierImages(maskImage, magnifierImage);
  }

  public void hideMagnifier() {
    mCoreMapView.hideMagnifier();
  }

  public void showMagnifierAt(double[] screenPoint) {
    mCoreMapView.showMagnifierAt(screenPoint);
  }

  public void showMagnifierWithOffsetAt(double[] screenPoint) {
    mCoreMapView.showMagnifierWithOffsetAt(screenPoint);
  }

  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float durationSeconds, AnimationCurve curve) {
    // AnimationCurve maps to EasingFunction by ordinal, so the two enums must keep the same order.
    return booleanFuture(mCoreMapView.setViewpointWithDurationAndCurveAsync(viewpoint.getInternal(), durationSeconds,
        EasingFunction.values()[curve.ordinal()]));
  }

  public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
    // Each setViewpoint variant calls its own core async method and wraps the returned task with
    // the base class booleanFuture.
    return booleanFuture(mCoreMapView.setViewpointCenterAsync(center.getInternal()));
  }

  public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
    return booleanFuture(mCoreMapView.setViewpointCenterWithScaleAsync(center.getInternal(), scale));
  }

  public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry boundingGeometry) {
    return booleanFuture(mCoreMapView.setViewpointGeometryAsync(boundingGeometry.getInternal()));
  }

  public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry boundingGeometry, double padding) {
    return booleanFuture(mCoreMapView.setViewpointGeometryWithPaddingAsync(boundingGeometry.getInternal(), padding));
  }

  public ListenableFuture<Boolean> setViewpointRotationAsync(double angleDegrees) {
    return booleanFuture(mCoreMapView.setViewpointRotationAsync(angleDegrees));
  }

  public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
    return booleanFuture(mCoreMapView.setViewpointScaleAsync(scale));
  }

  /**
   * Lets the core view go.
   */
  public void destroy() {
    // Disposes the same core object that the base class dispose ends, since mCoreMapView was
    // passed to super.
    mCoreMapView.dispose();
  }
}
