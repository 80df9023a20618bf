package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.Map;

/**
 * An element of a map that has a geometry and attributes, such as a feature or a graphic.
 */
public interface GeoElement {

  Map<String, Object> getAttributes();

  Geometry getGeometry();

  void setGeometry(Geometry geometry);

  /**
   * The point where a callout of this element is shown, near the tapped point.
   */
  Point computeCalloutLocation(Point tapLocation, MapView mapView);
}
