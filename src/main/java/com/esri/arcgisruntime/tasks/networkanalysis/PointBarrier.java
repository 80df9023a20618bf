/*
 * Wraps a core point barrier, built either from a Point by the public constructor or from an
 * existing core object by createFromInternal. The name and type are read from and written to the
 * core barrier, with the type mapped between the public and core enums by
 * NetworkAnalysisEnumConverter.
 */
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CorePointBarrier;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisEnumConverter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A point that a route must avoid, or that adds a cost to passing it.
 */
public final class PointBarrier {

  private final CorePointBarrier mCorePointBarrier;

  public PointBarrier(Point point) {
    this(createCoreBarrier(point));
  }

  private PointBarrier(CorePointBarrier corePointBarrier) {
    mCorePointBarrier = corePointBarrier;
  }

  /**
   * A static helper because the point must be checked before this(...) passes a core barrier on,
   * and Java allows no statement ahead of this(...).
   */
  private static CorePointBarrier createCoreBarrier(Point point) {
    ArgumentChecks.checkNotNull(point, "point");
    return new CorePointBarrier(point.getInternal());
  }

  public static PointBarrier createFromInternal(CorePointBarrier corePointBarrier) {
    return corePointBarrier != null ? new PointBarrier(corePointBarrier) : null;
  }

  public String getName() {
    return mCorePointBarrier.getName();
  }

  public BarrierType getType() {
    return NetworkAnalysisEnumConverter.fromCore(mCorePointBarrier.getType());
  }

  public void setType(BarrierType type) {
    ArgumentChecks.checkNotNull(type, "type");
    mCorePointBarrier.setType(NetworkAnalysisEnumConverter.toCore(type));
  }

  public CorePointBarrier getInternal() {
    return mCorePointBarrier;
  }
}
