package com.esri.arcgisruntime.mapping.view;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zooms a map view about the focus of a two-finger pinch.
 */
public class PinchToZoomGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {

  private final MapView mMapView;
  private final ScaleGestureDetector mScaleGestureDetector;

  public PinchToZoomGestureDetector(MapView mapView) {
    mMapView = mapView;
    mScaleGestureDetector = new ScaleGestureDetector(mapView.getContext(), this);
  }

  /**
   * Hands the event to the pinch detector.
   *
   * @return true if the detector used the event
   */
  public boolean onTouchEvent(MotionEvent motionEvent) {
    return mScaleGestureDetector.onTouchEvent(motionEvent);
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    mMapView.zoomToScale(mMapView.getMapScale() / detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    mMapView.setIsInteracting(true);
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
  }
}
