package com.esri.arcgisruntime.internal.mapping;

import com.esri.arcgisruntime.mapping.ArcGISMap;

/**
 * Calls the basemapChanged method of the map's listener.
 */
public final class b_2 extends a_2 {

  public b_2(ArcGISMap.BasemapChangedListener listener) {
    super(listener);
  }

  @Override
  protected void b(ArcGISMap.BasemapChangedEvent event) {
    a().basemapChanged(event);
  }
}
