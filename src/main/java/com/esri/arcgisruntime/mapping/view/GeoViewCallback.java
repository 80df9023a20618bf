package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.StopCallback;

/**
 * Forwards a stop notification to a map view or scene view, selected by mode.
 */
public final class GeoViewCallback implements StopCallback {

  public final GeoView view;
  public final int mode;

  public GeoViewCallback(GeoView geoView, int mode)
  {
    this.mode = mode;
    this.view = geoView;
  }

  @Override
  public final void onStop()
  {
    // Mode 0 needs a MapView. Any other mode needs a SceneView. A mismatch throws
    // ClassCastException on stop.
    switch(mode)
    {
      case 0:
	MapView.handleStop((MapView) view);
	break;
      default:
	SceneView.handleStop((SceneView) view);
	break;
    }
  }
}
