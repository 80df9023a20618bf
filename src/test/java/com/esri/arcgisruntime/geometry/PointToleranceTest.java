/*
 * Checks two ways of comparing points. Point.equals with a tolerance holds each coordinate
 * difference against the tolerance, and fails when only one side has a Z value.
 * GeometryEquality.matches compares coordinates rather than object identity, and returns false for
 * null.
 */
package com.esri.arcgisruntime.geometry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.internal.geometry.GeometryEquality;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointToleranceTest {

  @Test
  public void pointsMadeInJavaCompareCoordinatesWithinTheTolerance() {
    Point point = new Point(10.0, 20.0);
    // Each coordinate differs by 0.0004, which is under 0.001, so the points are equal.
    assertTrue(point.equals(new Point(10.0004, 19.9996), 0.001));
    // Only x differs, by 0.0004, which exceeds 0.0001, so one coordinate out of tolerance is
    // enough to fail.
    assertFalse(point.equals(new Point(10.0004, 20.0), 0.0001));
    // A Z value on one side only never matches, however close the coordinates.
    assertFalse(point.equals(new Point(10.0, 20.0, 5.0), 0.001));
    // Z is compared too: 0.0005 is within 0.001, while the 0.5 on the next line is not.
    assertTrue(new Point(1, 2, 3).equals(new Point(1, 2, 3.0005), 0.001));
    assertFalse(new Point(1, 2, 3).equals(new Point(1, 2, 3.5), 0.001));
  }

  @Test
  public void partsMatchPointsByCoordinatesNotIdentity() {
    assertTrue(GeometryEquality.matches(new Point(3, 4), new Point(3, 4)));
    assertFalse(GeometryEquality.matches(new Point(3, 4), new Point(3, 4.5)));
    // A null argument gives false rather than an exception.
    assertFalse(GeometryEquality.matches(new Point(3, 4), null));
  }
}
