package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A vertex of the geometry in a sketch editor: its point and where it stands in the geometry.
 */
public final class SketchVertex {

  private final int mPartIndex;
  private final int mPointIndex;
  private final Point mPoint;

  SketchVertex(int partIndex, int pointIndex, Point point) {
    mPartIndex = partIndex;
    mPointIndex = pointIndex;
    mPoint = point;
  }

  public int getPartIndex() {
    return mPartIndex;
  }

  public int getPointIndex() {
    return mPointIndex;
  }

  public Point getPoint() {
    return mPoint;
  }
}
