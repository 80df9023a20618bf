/*
 * Wraps a core statistics query result. createFromInternal maps null to null, and getInternal
 * returns the wrapped core object unchanged.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreStatisticsQueryResult;

/**
 * The result of a statistics query.
 */
public final class StatisticsQueryResult {

  private final CoreStatisticsQueryResult mCoreResult;

  private StatisticsQueryResult(CoreStatisticsQueryResult coreResult) {
    mCoreResult = coreResult;
  }

  public static StatisticsQueryResult createFromInternal(CoreStatisticsQueryResult coreResult) {
    // Null in gives null out, not an empty result.
    return coreResult != null ? new StatisticsQueryResult(coreResult) : null;
  }

  public CoreStatisticsQueryResult getInternal() {
    return mCoreResult;
  }
}
