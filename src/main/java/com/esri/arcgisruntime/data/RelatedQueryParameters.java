/*
 * Holds the relationship that a related-feature query follows, and turns it into core query
 * parameters when asked.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.arcgisservices.RelationshipInfo;
import com.esri.arcgisruntime.internal.jni.CoreRelatedQueryParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * The criteria of a query for the features related to a feature through one relationship.
 */
public final class RelatedQueryParameters {

  private final RelationshipInfo mRelationshipInfo;

  public RelatedQueryParameters(RelationshipInfo relationshipInfo) {
    // Rejecting null here lets getInternal call the relationship without its own null check.
    ArgumentChecks.checkNotNull(relationshipInfo, "relationshipInfo");
    mRelationshipInfo = relationshipInfo;
  }

  public RelationshipInfo getRelationshipInfo() {
    return mRelationshipInfo;
  }

  public CoreRelatedQueryParameters getInternal() {
    // Builds a new core object on each call, so changes to one returned object are not seen by
    // later calls.
    return new CoreRelatedQueryParameters(mRelationshipInfo.getInternal());
  }
}
