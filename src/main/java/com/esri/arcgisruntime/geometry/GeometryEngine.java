package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeometryEngine;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Geometric operations, done by the core's geometry engine.
 */
public final class GeometryEngine {

  private GeometryEngine() {
  }

  /** The geometry in the given spatial reference. */
  public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    ArgumentChecks.checkNotNull(spatialReference, "spatialReference");
    return CoreTypeConverter.toGeometry(
        CoreGeometryEngine.project(geometry.getInternal(), spatialReference.getInternal()));
  }

  /** Folds a geometry that crosses the antimeridian back into the -180..180 range (a polygon may get several parts). */
  public static Geometry normalizeCentralMeridian(Geometry geometry) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    return CoreTypeConverter.toGeometry(CoreGeometryEngine.normalizeCentralMeridian(geometry.getInternal()));
  }
}
