/*
 * Wraps a core local feature edits result; the wrapper has no state but the core reference, which
 * getInternal returns unchanged.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreLocalFeatureEditsResult;

/**
 * The local edits of a table that are not yet applied or synchronized.
 */
public final class LocalFeatureEditsResult {

  private final CoreLocalFeatureEditsResult mCoreLocalFeatureEditsResult;

  private LocalFeatureEditsResult(CoreLocalFeatureEditsResult coreLocalFeatureEditsResult) {
    mCoreLocalFeatureEditsResult = coreLocalFeatureEditsResult;
  }

  public static LocalFeatureEditsResult createFromInternal(CoreLocalFeatureEditsResult coreLocalFeatureEditsResult) {
    // Null core results become null, so no wrapper is ever built around a missing object.
    return coreLocalFeatureEditsResult != null ? new LocalFeatureEditsResult(coreLocalFeatureEditsResult) : null;
  }

  public CoreLocalFeatureEditsResult getInternal() {
    return mCoreLocalFeatureEditsResult;
  }
}
