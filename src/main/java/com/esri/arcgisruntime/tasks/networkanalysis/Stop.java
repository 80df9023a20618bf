/*
 * Wraps a core stop made from a Point or handed in by createFromInternal, and keeps a Point for
 * its geometry.
 */
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreStop;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A location that a route visits.
 */
public final class Stop {

  private final CoreStop mCoreStop;
  private Point mGeometry;

  public Stop(Point point) {
    this(createCoreStop(point));
    // Keeping the given point means getGeometry returns this same instance rather than converting
    // back from the core stop.
    mGeometry = point;
  }

  private Stop(CoreStop coreStop) {
    mCoreStop = coreStop;
  }

  private static CoreStop createCoreStop(Point point) {
    ArgumentChecks.checkNotNull(point, "point");
    return new CoreStop(point.getInternal());
  }

  public static Stop createFromInternal(CoreStop coreStop) {
    return coreStop != null ? new Stop(coreStop) : null;
  }

  /**
   * For stops from createFromInternal the geometry is converted from the core on the first call
   * and cached after that.
   */
  public Point getGeometry() {
    if (mGeometry == null) {
      mGeometry = CoreTypeConverter.toPoint(mCoreStop.getGeometry());
    }
    return mGeometry;
  }

  public String getName() {
    return mCoreStop.getName();
  }

  public CoreStop getInternal() {
    return mCoreStop;
  }
}
