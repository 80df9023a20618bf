/*
 * Wraps a core relationship info object, kept in a final field and returned as is by getInternal.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreRelationshipInfo;

/**
 * A relationship between two tables of a service.
 */
public final class RelationshipInfo {

  private final CoreRelationshipInfo mCoreRelationshipInfo;

  private RelationshipInfo(CoreRelationshipInfo coreRelationshipInfo) {
    mCoreRelationshipInfo = coreRelationshipInfo;
  }

  public static RelationshipInfo createFromInternal(CoreRelationshipInfo coreRelationshipInfo) {
    // Maps a null core object to null instead of building a wrapper around nothing.
    return coreRelationshipInfo != null ? new RelationshipInfo(coreRelationshipInfo) : null;
  }

  public CoreRelationshipInfo getInternal() {
    return mCoreRelationshipInfo;
  }
}
