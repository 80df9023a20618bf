/*
 * Wraps a core related-feature query result in a public type. createFromInternal is the only way
 * to build one, and getInternal returns the same core object that was passed in.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreRelatedFeatureQueryResult;

/**
 * The features related to a feature through one relationship.
 */
public final class RelatedFeatureQueryResult {

  private final CoreRelatedFeatureQueryResult mCoreRelatedFeatureQueryResult;

  private RelatedFeatureQueryResult(CoreRelatedFeatureQueryResult coreRelatedFeatureQueryResult) {
    mCoreRelatedFeatureQueryResult = coreRelatedFeatureQueryResult;
  }

  public static RelatedFeatureQueryResult createFromInternal(CoreRelatedFeatureQueryResult coreRelatedFeatureQueryResult) {
    // A null core result gives a null wrapper, so callers must check for null before calling
    // getInternal.
    return coreRelatedFeatureQueryResult != null ? new RelatedFeatureQueryResult(coreRelatedFeatureQueryResult) : null;
  }

  public CoreRelatedFeatureQueryResult getInternal() {
    return mCoreRelatedFeatureQueryResult;
  }
}
