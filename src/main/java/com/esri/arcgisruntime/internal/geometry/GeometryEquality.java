package com.esri.arcgisruntime.internal.geometry;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Segment;

import java.util.Collection;

/**
 * Value comparison of the segments and points of geometry parts: two segments match when they are
 * of the same kind and have equal end points; two points match when their coordinates are equal.
 */
public final class GeometryEquality {

  private GeometryEquality() {
  }

  public static boolean isEqual(Segment segment, Segment other) {
    if (segment == other) {
      return true;
    }
    if (segment == null || other == null || segment.getClass() != other.getClass()) {
      return false;
    }
    return matches(segment.getStartPoint(), other.getStartPoint())
        && matches(segment.getEndPoint(), other.getEndPoint());
  }

  public static boolean matches(Segment segment, Segment other) {
    return isEqual(segment, other);
  }

  public static boolean matches(Point point, Point other) {
    if (point == other) {
      return true;
    }
    return point != null && point.equals(other, 0.0);
  }

  /**
   * Whether the collection holds a segment that matches the given segment.
   */
  public static boolean matches(Collection<?> collection, Segment segment) {
    for (Object element : collection) {
      if (element instanceof Segment && isEqual((Segment) element, segment)) {
        return true;
      }
    }
    return false;
  }
}
