package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreSegment;

/**
 * A segment of a part of a multipart geometry: a line, a Bezier curve or an elliptic arc.
 */
public abstract class Segment {

  private final CoreSegment mCoreSegment;
  private SpatialReference mSpatialReference;

  Segment(CoreSegment coreSegment) {
    mCoreSegment = coreSegment;
  }

  public CoreSegment getInternal() {
    return mCoreSegment;
  }

  public Point getStartPoint() {
    return Point.createFromInternal(mCoreSegment.getStartPoint());
  }

  public Point getEndPoint() {
    return Point.createFromInternal(mCoreSegment.getEndPoint());
  }

  public boolean isCurve() {
    return mCoreSegment.isCurve();
  }

  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(mCoreSegment.getSpatialReference());
    }
    return mSpatialReference;
  }
}
