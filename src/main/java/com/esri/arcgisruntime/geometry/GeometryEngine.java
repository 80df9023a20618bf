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

  /** The planar area of a geometry, in the square units of its spatial reference. */
  public static double area(Geometry geometry) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    return CoreGeometryEngine.area(geometry.getInternal());
  }

  /** The planar length of a geometry, in the units of its spatial reference. */
  public static double length(Geometry geometry) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    return CoreGeometryEngine.length(geometry.getInternal());
  }

  /** The planar distance between the nearest points of two geometries. */
  public static double distanceBetween(Geometry geometry1, Geometry geometry2) {
    ArgumentChecks.checkNotNull(geometry1, "geometry1");
    ArgumentChecks.checkNotNull(geometry2, "geometry2");
    return CoreGeometryEngine.distance(geometry1.getInternal(), geometry2.getInternal());
  }

  /** The parts of either geometry that the other does not cover. */
  public static Geometry symmetricDifference(Geometry geometry1, Geometry geometry2) {
    ArgumentChecks.checkNotNull(geometry1, "geometry1");
    ArgumentChecks.checkNotNull(geometry2, "geometry2");
    return CoreTypeConverter.toGeometry(CoreGeometryEngine.symmetricDifference(geometry1.getInternal(), geometry2.getInternal()));
  }

  /** The geometry simplified so that no point moves more than maxDeviation. */
  public static Geometry generalize(Geometry geometry, double maxDeviation, boolean removeDegenerateParts) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    return CoreTypeConverter.toGeometry(CoreGeometryEngine.generalize(geometry.getInternal(), maxDeviation, removeDegenerateParts));
  }

  /** True when the second geometry lies inside the first. */
  public static boolean contains(Geometry geometry1, Geometry geometry2) {
    ArgumentChecks.checkNotNull(geometry1, "geometry1");
    ArgumentChecks.checkNotNull(geometry2, "geometry2");
    return CoreGeometryEngine.contains(geometry1.getInternal(), geometry2.getInternal());
  }

  /** The envelope around the extents of all the geometries, in the first one's spatial reference; null for none. */
  public static Envelope combineExtents(Iterable<? extends Geometry> geometries) {
    ArgumentChecks.checkNotNull(geometries, "geometries");
    double xMin = Double.POSITIVE_INFINITY, yMin = Double.POSITIVE_INFINITY;
    double xMax = Double.NEGATIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;
    SpatialReference spatialReference = null;
    for (Geometry geometry : geometries) {
      if (spatialReference == null) {
        spatialReference = geometry.getSpatialReference();
      }
      SpatialReference geometrySpatialReference = geometry.getSpatialReference();
      Envelope extent = (spatialReference != null && geometrySpatialReference != null
          && spatialReference.getWkid() != geometrySpatialReference.getWkid()
          ? project(geometry, spatialReference) : geometry).getExtent();
      xMin = Math.min(xMin, extent.getXMin());
      yMin = Math.min(yMin, extent.getYMin());
      xMax = Math.max(xMax, extent.getXMax());
      yMax = Math.max(yMax, extent.getYMax());
    }
    return xMin > xMax ? null : new Envelope(xMin, yMin, xMax, yMax, spatialReference);
  }

  /** The geometry made topologically correct (rings closed and oriented, self-intersections split). */
  public static Geometry simplify(Geometry geometry) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    return CoreTypeConverter.toGeometry(CoreGeometryEngine.simplify(geometry.getInternal()));
  }

  /** The length of a geometry on the earth's surface along the given curve, in the given unit. */
  public static double lengthGeodetic(Geometry geometry, LinearUnit lengthUnit, GeodeticCurveType curveType) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    ArgumentChecks.checkNotNull(curveType, "curveType");
    return CoreGeometryEngine.lengthGeodetic(geometry.getInternal(), lengthUnit != null ? lengthUnit.getInternal() : null, curveType.ordinal());
  }

  /** The area of a geometry on the earth's surface along the given curve, in the given unit. */
  public static double areaGeodetic(Geometry geometry, AreaUnit areaUnit, GeodeticCurveType curveType) {
    ArgumentChecks.checkNotNull(geometry, "geometry");
    ArgumentChecks.checkNotNull(curveType, "curveType");
    return CoreGeometryEngine.areaGeodetic(geometry.getInternal(), areaUnit != null ? areaUnit.getInternal() : null, curveType.ordinal());
  }
}
