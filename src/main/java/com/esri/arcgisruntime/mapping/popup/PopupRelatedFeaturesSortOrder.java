package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.internal.jni.CorePopupRelatedFeaturesSortOrder;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * Used to specify the ordering of PopupRelatedFeaturesDefinition.
 */
public final class PopupRelatedFeaturesSortOrder {
  private final CorePopupRelatedFeaturesSortOrder mCorePopupRelatedFeaturesSortOrder;
  /**
   * Cached OrderBy wrapper. It is set by setOrderByField or on the first getOrderByField call.
   */
  private QueryParameters.OrderBy mOrderBy;

  /**
   * Constructs a PopupRelatedFeaturesSortOrder.
   */
  public PopupRelatedFeaturesSortOrder() {
    mCorePopupRelatedFeaturesSortOrder = new CorePopupRelatedFeaturesSortOrder();
  }

  private PopupRelatedFeaturesSortOrder(CorePopupRelatedFeaturesSortOrder corePopupRelatedFeaturesSortOrder) {
    mCorePopupRelatedFeaturesSortOrder = corePopupRelatedFeaturesSortOrder;
  }

  public static PopupRelatedFeaturesSortOrder createFromInternal(CorePopupRelatedFeaturesSortOrder
      corePopupRelatedFeaturesSortOrder) {
    // Null in gives null out, so absent entries from the core object stay absent.
    return corePopupRelatedFeaturesSortOrder != null ?
        new PopupRelatedFeaturesSortOrder(corePopupRelatedFeaturesSortOrder) :
        null;
  }

  public CorePopupRelatedFeaturesSortOrder getInternal() {
    return mCorePopupRelatedFeaturesSortOrder;
  }

  /**
   * Gets the orderByField QueryParameters.OrderBy.
   *
   * @return the orderByField
   */
  public QueryParameters.OrderBy getOrderByField() {
    // Only a non-null result is cached. A missing core order-by field is looked up again on each
    // call.
    if(mOrderBy == null)
      mOrderBy = QueryParameters.OrderBy.createFromInternal(mCorePopupRelatedFeaturesSortOrder.getOrderByField());
    return mOrderBy;
  }

  /**
   * Returns the relationship id of the order by field.
   *
   * @return the relationship id of the order by field
   */
  public long getRelationshipId() {
    return mCorePopupRelatedFeaturesSortOrder.getRelationshipId();
  }

  /**
   * Sets the orderByField QueryParameters.OrderBy.
   *
   * @param orderBy QueryParameters.OrderBy to be set
   */
  public void setOrderByField(QueryParameters.OrderBy orderBy) {
    ArgumentChecks.checkNotNull(orderBy, "orderBy");
    // Unlike the other setters in these classes, the cache is assigned before the core object is
    // updated.
    mOrderBy = orderBy;
    mCorePopupRelatedFeaturesSortOrder.setOrderByField(orderBy.getInternal());
  }

  /**
   * Sets the relationship id of the order by field.
   *
   * @param relationshipId of the order by field
   */
  public void setRelationshipId(long relationshipId) {
    ArgumentChecks.checkValue(relationshipId, "relationshipId");
    mCorePopupRelatedFeaturesSortOrder.setRelationshipId(relationshipId);
  }
}
