/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): the native
 * geometry builders, the geometries they build, the units and the geometry engine's geodetic
 * measures. The core is not rebuilt; without these shadows its natives answer 0, so a built
 * polyline or polygon has no points and no measure. Here a builder keeps the points it is given
 * (x as longitude, y as latitude, in degrees), a geometry keeps its builder's points, a unit keeps
 * its unit id, and the measures are computed from those points on a sphere of the earth's mean
 * radius: the length along great circles, the area of the ring they enclose; the planar length and
 * the generalized line (Douglas-Peucker) are worked out in the points' own units. A point keeps its
 * x and y, a point collection the points added to it. An envelope keeps its lower and upper
 * corners, a geometry's extent is the envelope of its points; a point of NaN x or y is the empty point (no
 * points, NaN coordinates), whose extent is the empty envelope (NaN corners, the empty point its center), a line or
 * an area is one part of its points, a projection keeps the points (they
 * are all in WGS84 degrees here), and a geometry's JSON is written from its points in the feature
 * services' form (x/y, paths, rings or the envelope's bounds) and read back the same way. A test that measures lists the
 * nested shadows in @Config(shadows = ...).
 */
package runtimecore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowCoreGeometries {

  /** GeometryType2's values of the kinds made here; 0 marks a point collection. */
  static final int POINT = 1;
  static final int ENVELOPE = 2;
  static final int POLYLINE = 3;
  static final int POLYGON = 4;

  /** The earth's mean radius in meters. */
  static final double EARTH_RADIUS = 6371008.8;

  /** Meters in each linear unit, and square meters in each area unit, by unit id. */
  static final Map<Integer, Double> METERS_PER_UNIT = new HashMap<>();

  static {
    METERS_PER_UNIT.put(9001, 1.0);
    METERS_PER_UNIT.put(9002, 0.3048);
    METERS_PER_UNIT.put(9030, 1852.0);
    METERS_PER_UNIT.put(9036, 1000.0);
    METERS_PER_UNIT.put(9093, 1609.344);
    METERS_PER_UNIT.put(9096, 0.9144);
    METERS_PER_UNIT.put(109401, 10000.0);
    METERS_PER_UNIT.put(109402, 4046.8564224);
    METERS_PER_UNIT.put(109404, 1.0);
    METERS_PER_UNIT.put(109405, 0.09290304);
    METERS_PER_UNIT.put(109414, 1000000.0);
    METERS_PER_UNIT.put(109439, 2589988.110336);
    METERS_PER_UNIT.put(109442, 0.83612736);
  }

  /** A builder's or a geometry's kind and points (each {x, y}). */
  static final class Shape {
    final int type;
    final List<double[]> points;

    Shape(int type, List<double[]> points) {
      this.type = type;
      this.points = points;
    }
  }

  static final Map<Long, Shape> SHAPES = new HashMap<>();
  static final Map<Long, Integer> UNITS = new HashMap<>();
  /** Handles start high, away from the fixed handles of the other shadows. */
  static long nextHandle = 0x6E000000L;

  static synchronized long add(Shape shape) {
    long handle = ++nextHandle;
    SHAPES.put(handle, shape);
    return handle;
  }

  static synchronized long addUnit(int unitId) {
    long handle = ++nextHandle;
    UNITS.put(handle, unitId);
    return handle;
  }

  static double metersPer(long unit) {
    Integer id = UNITS.get(unit);
    Double meters = id == null ? null : METERS_PER_UNIT.get(id);
    if (meters == null) {
      throw new IllegalArgumentException("unit " + id + " has no size in the stand-in");
    }
    return meters;
  }

  /** The great-circle distance in meters between two {longitude, latitude} points. */
  static double distance(double[] a, double[] b) {
    double phi1 = Math.toRadians(a[1]);
    double phi2 = Math.toRadians(b[1]);
    double dPhi = phi2 - phi1;
    double dLambda = Math.toRadians(b[0] - a[0]);
    double h = Math.pow(Math.sin(dPhi / 2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(dLambda / 2), 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CorePolylineBuilder")
  public static class PolylineBuilder {
    @Implementation
    protected static long nativeCreateFromSpatialReference(long spatialReference) {
      return add(new Shape(POLYLINE, new ArrayList<>()));
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CorePolygonBuilder")
  public static class PolygonBuilder {
    @Implementation
    protected static long nativeCreateFromSpatialReference(long spatialReference) {
      return add(new Shape(POLYGON, new ArrayList<>()));
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMultipartBuilder")
  public static class MultipartBuilder {
    /** A builder's part collection: not 0, so that the Java peer wraps it (it reads as empty). */
    @Implementation
    protected static long nativeGetParts(long handle) {
      return handle;
    }

    @Implementation
    protected static long nativeAddPointXY(long handle, double x, double y) {
      List<double[]> points = SHAPES.get(handle).points;
      points.add(new double[] {x, y});
      return points.size() - 1;
    }

    @Implementation
    protected static long nativeAddPoint(long handle, long point) {
      double[] xy = SHAPES.get(point).points.get(0);
      return nativeAddPointXY(handle, xy[0], xy[1]);
    }
  }

  /** A shape's [axis] coordinate of its [index]th point, NaN for an empty point or envelope. */
  static double coordinate(long handle, int index, int axis) {
    List<double[]> points = SHAPES.get(handle).points;
    return points.isEmpty() ? Double.NaN : points.get(index)[axis];
  }

  /** A new point of its own x and y; the empty point (no points) for a NaN x or y. */
  static long point(double x, double y) {
    List<double[]> points = new ArrayList<>();
    if (!Double.isNaN(x) && !Double.isNaN(y)) {
      points.add(new double[] {x, y});
    }
    return add(new Shape(POINT, points));
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CorePoint")
  public static class Point {
    @Implementation
    protected static long nativeCreate(double x, double y, long spatialReference) {
      return point(x, y);
    }

    @Implementation
    protected static long nativeCreate(double x, double y, double z, long spatialReference) {
      return point(x, y);
    }

    @Implementation
    protected static double nativeGetX(long handle) {
      return coordinate(handle, 0, 0);
    }

    @Implementation
    protected static double nativeGetY(long handle) {
      return coordinate(handle, 0, 1);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMutablePointCollection")
  public static class MutablePointCollection {
    @Implementation
    protected static long nativeCreateWithSpatialReference(long spatialReference) {
      return add(new Shape(0, new ArrayList<>()));
    }

    @Implementation
    protected static long nativeAddPoint(long handle, long point) {
      List<double[]> points = SHAPES.get(handle).points;
      points.add(SHAPES.get(point).points.get(0).clone());
      return points.size() - 1;
    }

    @Implementation
    protected static long nativeAddPointXY(long handle, double x, double y) {
      List<double[]> points = SHAPES.get(handle).points;
      points.add(new double[] {x, y});
      return points.size() - 1;
    }

    @Implementation
    protected static long nativeGetSize(long handle) {
      return SHAPES.get(handle).points.size();
    }

    @Implementation
    protected static boolean nativeGetIsEmpty(long handle) {
      return SHAPES.get(handle).points.isEmpty();
    }

    @Implementation
    protected static long nativeGetPoint(long handle, long index) {
      double[] xy = SHAPES.get(handle).points.get((int) index);
      return point(xy[0], xy[1]);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGeometryBuilder")
  public static class GeometryBuilder {
    @Implementation
    protected static long nativeToGeometry(long handle) {
      Shape builder = SHAPES.get(handle);
      return add(new Shape(builder.type, new ArrayList<>(builder.points)));
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGeometry")
  public static class Geometry {
    @Implementation
    protected static int nativeGetObjectType(long handle) {
      return SHAPES.get(handle).type;
    }

    @Implementation
    protected static boolean nativeGetIsEmpty(long handle) {
      return SHAPES.get(handle).points.isEmpty();
    }

    /** A geometry of its JSON: a point's x and y, a polyline's paths or a polygon's rings (0 for any other). */
    @Implementation
    protected static long nativeFromJSON(String json) {
      com.google.gson.JsonObject object = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
      if (object.has("x") && object.has("y")) {
        return point(object.get("x").getAsDouble(), object.get("y").getAsDouble());
      }
      String parts = object.has("paths") ? "paths" : object.has("rings") ? "rings" : null;
      if (parts == null) {
        return 0;
      }
      List<double[]> points = new ArrayList<>();
      object.getAsJsonArray(parts).forEach(part -> part.getAsJsonArray().forEach(xy ->
          points.add(new double[] {xy.getAsJsonArray().get(0).getAsDouble(), xy.getAsJsonArray().get(1).getAsDouble()})));
      return add(new Shape(parts.equals("paths") ? POLYLINE : POLYGON, points));
    }

    @Implementation
    protected static long nativeGetExtent(long handle) {
      List<double[]> points = SHAPES.get(handle).points;
      if (points.isEmpty()) {
        return add(new Shape(ENVELOPE, new ArrayList<>()));
      }
      double[] min = {Double.MAX_VALUE, Double.MAX_VALUE};
      double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE};
      for (double[] p : points) {
        min = new double[] {Math.min(min[0], p[0]), Math.min(min[1], p[1])};
        max = new double[] {Math.max(max[0], p[0]), Math.max(max[1], p[1])};
      }
      return envelope(min[0], min[1], max[0], max[1]);
    }

    @Implementation
    protected static byte[] nativeToJSON(long handle) {
      Shape shape = SHAPES.get(handle);
      StringBuilder points = new StringBuilder();
      for (double[] p : shape.points) {
        points.append(points.length() == 0 ? "[" : ",[").append(p[0]).append(',').append(p[1]).append(']');
      }
      double[] first = shape.points.isEmpty() ? null : shape.points.get(0);
      String body;
      if (shape.type == POINT) {
        body = "\"x\":" + first[0] + ",\"y\":" + first[1];
      } else if (shape.type == ENVELOPE) {
        double[] last = shape.points.get(1);
        body = "\"xmin\":" + first[0] + ",\"ymin\":" + first[1] + ",\"xmax\":" + last[0] + ",\"ymax\":" + last[1];
      } else if (shape.type == POLYLINE) {
        body = "\"paths\":[[" + points + "]]";
      } else if (shape.type == POLYGON) {
        body = "\"rings\":[[" + points + (first == null ? "" : ",[" + first[0] + "," + first[1] + "]") + "]]";
      } else {
        body = "\"points\":[" + points + "]";
      }
      return ("{" + body + ",\"spatialReference\":{\"wkid\":4326}}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
  }

  /** A line's or an area's parts: one part, its points (the stand-in keeps one list of points a geometry). */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMultipart")
  public static class Multipart {
    /** The part collection's handle is the geometry's own. */
    @Implementation
    protected static long nativeGetParts(long handle) {
      return handle;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreImmutablePartCollection")
  public static class PartCollection {
    @Implementation
    protected static boolean nativeGetIsEmpty(long handle) {
      return SHAPES.get(handle).points.isEmpty();
    }

    @Implementation
    protected static long nativeGetSize(long handle) {
      return SHAPES.get(handle).points.isEmpty() ? 0 : 1;
    }

    /** The one part's handle is the geometry's own. */
    @Implementation
    protected static long nativeGetPart(long handle, long index) {
      return handle;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreImmutablePart")
  public static class Part {
    @Implementation
    protected static long nativeGetPointCount(long handle) {
      return SHAPES.get(handle).points.size();
    }

    @Implementation
    protected static long nativeGetPoint(long handle, long index) {
      double[] xy = SHAPES.get(handle).points.get((int) index);
      return point(xy[0], xy[1]);
    }
  }

  /** A new envelope of its lower and upper corners. */
  static long envelope(double xMin, double yMin, double xMax, double yMax) {
    List<double[]> corners = new ArrayList<>();
    corners.add(new double[] {xMin, yMin});
    corners.add(new double[] {xMax, yMax});
    return add(new Shape(ENVELOPE, corners));
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreEnvelope")
  public static class Envelope {
    @Implementation
    protected static long nativeCreateWithXYSpatialReference(double xMin, double yMin, double xMax, double yMax, long spatialReference) {
      return envelope(Math.min(xMin, xMax), Math.min(yMin, yMax), Math.max(xMin, xMax), Math.max(yMin, yMax));
    }

    @Implementation
    protected static long nativeCreateWithPoints(long corner1, long corner2) {
      double[] a = SHAPES.get(corner1).points.get(0);
      double[] b = SHAPES.get(corner2).points.get(0);
      return nativeCreateWithXYSpatialReference(a[0], a[1], b[0], b[1], 0);
    }

    @Implementation
    protected static long nativeGetCenter(long handle) {
      return point((nativeGetXMin(handle) + nativeGetXMax(handle)) / 2, (nativeGetYMin(handle) + nativeGetYMax(handle)) / 2);
    }

    @Implementation
    protected static double nativeGetWidth(long handle) {
      return nativeGetXMax(handle) - nativeGetXMin(handle);
    }

    @Implementation
    protected static double nativeGetHeight(long handle) {
      return nativeGetYMax(handle) - nativeGetYMin(handle);
    }

    @Implementation
    protected static double nativeGetXMin(long handle) {
      return coordinate(handle, 0, 0);
    }

    @Implementation
    protected static double nativeGetYMin(long handle) {
      return coordinate(handle, 0, 1);
    }

    @Implementation
    protected static double nativeGetXMax(long handle) {
      return coordinate(handle, 1, 0);
    }

    @Implementation
    protected static double nativeGetYMax(long handle) {
      return coordinate(handle, 1, 1);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGeometryEngine")
  public static class GeometryEngine {
    /** The points as they are: the stand-in's builders make no self-crossing or unclosed parts. */
    @Implementation
    protected static long nativeSimplify(long geometry) {
      Shape shape = SHAPES.get(geometry);
      return add(new Shape(shape.type, new ArrayList<>(shape.points)));
    }

    /** The same points: the stand-in keeps every geometry in degrees (x longitude, y latitude), so a projection keeps them. */
    @Implementation
    protected static long nativeProject(long geometry, long spatialReference) {
      Shape shape = SHAPES.get(geometry);
      return shape == null ? 0 : add(new Shape(shape.type, new ArrayList<>(shape.points)));
    }

    /** A polyline's length, or a polygon's perimeter (its ring closed), in the given unit. */
    @Implementation
    protected static double nativeLengthGeodetic(long geometry, long lengthUnit, int curveType) {
      Shape shape = SHAPES.get(geometry);
      List<double[]> points = shape.points;
      double meters = 0;
      for (int i = 1; i < points.size(); i++) {
        meters += distance(points.get(i - 1), points.get(i));
      }
      if (shape.type == POLYGON && points.size() > 2) {
        meters += distance(points.get(points.size() - 1), points.get(0));
      }
      return meters / metersPer(lengthUnit);
    }

    /** A polyline's length, or a polygon's perimeter (its ring closed), in the units of its coordinates (planar). */
    @Implementation
    protected static double nativeLength(long geometry) {
      return planarLength(SHAPES.get(geometry));
    }

    static double planarLength(Shape shape) {
      List<double[]> points = shape.points;
      double length = 0;
      for (int i = 1; i < points.size(); i++) {
        length += Math.hypot(points.get(i)[0] - points.get(i - 1)[0], points.get(i)[1] - points.get(i - 1)[1]);
      }
      if (shape.type == POLYGON && points.size() > 2) {
        length += Math.hypot(points.get(0)[0] - points.get(points.size() - 1)[0], points.get(0)[1] - points.get(points.size() - 1)[1]);
      }
      return length;
    }

    /**
     * A line or an area with the fewest of its points that keep every dropped point within maxDeviation of the
     * kept ones (Douglas-Peucker, planar). A part that keeps no length is degenerate: with removeDegenerateParts
     * the result has no points.
     */
    @Implementation
    protected static long nativeGeneralize(long geometry, double maxDeviation, boolean removeDegenerateParts) {
      Shape shape = SHAPES.get(geometry);
      List<double[]> points = shape.points;
      if (shape.type != POLYLINE && shape.type != POLYGON || points.size() < 3) {
        return add(new Shape(shape.type, new ArrayList<>(points)));
      }
      boolean[] kept = new boolean[points.size()];
      kept[0] = true;
      kept[points.size() - 1] = true;
      keepFarthest(points, 0, points.size() - 1, maxDeviation, kept);
      List<double[]> result = new ArrayList<>();
      for (int i = 0; i < points.size(); i++) {
        if (kept[i]) {
          result.add(points.get(i));
        }
      }
      Shape generalized = new Shape(shape.type, result);
      if (removeDegenerateParts && planarLength(generalized) == 0) {
        result.clear();
      }
      return add(generalized);
    }

    /** Keeps the point between first and last farthest from their segment, and so on either side, while it lies beyond maxDeviation. */
    static void keepFarthest(List<double[]> points, int first, int last, double maxDeviation, boolean[] kept) {
      int farthest = -1;
      double deviation = maxDeviation;
      for (int i = first + 1; i < last; i++) {
        double d = segmentDistance(points.get(i), points.get(first), points.get(last));
        if (d > deviation) {
          deviation = d;
          farthest = i;
        }
      }
      if (farthest > 0) {
        kept[farthest] = true;
        keepFarthest(points, first, farthest, maxDeviation, kept);
        keepFarthest(points, farthest, last, maxDeviation, kept);
      }
    }

    /** The planar distance from p to the segment from a to b. */
    static double segmentDistance(double[] p, double[] a, double[] b) {
      double dx = b[0] - a[0];
      double dy = b[1] - a[1];
      double squared = dx * dx + dy * dy;
      double t = squared == 0 ? 0 : Math.max(0, Math.min(1, ((p[0] - a[0]) * dx + (p[1] - a[1]) * dy) / squared));
      return Math.hypot(p[0] - a[0] - t * dx, p[1] - a[1] - t * dy);
    }

    /** The area enclosed by a polygon's ring on the sphere (0 for a polyline), in the given unit. */
    @Implementation
    protected static double nativeAreaGeodetic(long geometry, long areaUnit, int curveType) {
      Shape shape = SHAPES.get(geometry);
      List<double[]> points = shape.points;
      if (shape.type != POLYGON || points.size() < 3) {
        return 0;
      }
      double sum = 0;
      for (int i = 0; i < points.size(); i++) {
        double[] a = points.get(i);
        double[] b = points.get((i + 1) % points.size());
        sum += Math.toRadians(b[0] - a[0]) * (2 + Math.sin(Math.toRadians(a[1])) + Math.sin(Math.toRadians(b[1])));
      }
      double squareMeters = Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2);
      return squareMeters / metersPer(areaUnit);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLinearUnit")
  public static class LinearUnit {
    @Implementation
    protected static long nativeCreateWithId(int unitId) {
      return addUnit(unitId);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreAreaUnit")
  public static class AreaUnit {
    @Implementation
    protected static long nativeCreateWithId(int unitId) {
      return addUnit(unitId);
    }
  }
}
