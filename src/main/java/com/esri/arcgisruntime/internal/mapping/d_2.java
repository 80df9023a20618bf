package com.esri.arcgisruntime.internal.mapping;

import com.esri.arcgisruntime.mapping.ArcGISScene;

/**
 * Calls the basemapChanged method of the scene's listener.
 */
public final class d_2 extends c_2 {

  public d_2(ArcGISScene.BasemapChangedListener listener) {
    super(listener);
  }

  @Override
  protected void b(ArcGISScene.BasemapChangedEvent event) {
    a().basemapChanged(event);
  }
}
