/*
 * Computes the relationship-types and direction parameters once when the request is built, then on
 * execute GETs the item's relatedItems path with them through PortalRequest.fetchAs into a
 * RelatedItemsResponse.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItemRelationship;
import com.esri.arcgisruntime.portal.PortalItemRelationshipDirection;

import java.util.Collections;
import java.util.Map;

/**
 * Fetches the items that have the given relationships with a portal item, in the given direction
 * ("content/items/{id}/relatedItems").
 */
public final class RelatedItemsRequest {

  private final Portal mPortal;
  private final String mItemId;
  private final Map<String, String> mParameters;

  public RelatedItemsRequest(Portal portal, String itemId, PortalItemRelationship relationship,
      PortalItemRelationshipDirection direction) {
    // A single relationship becomes a one-element list, so both constructors share the same
    // parameter building.
    this(portal, itemId, Collections.singletonList(relationship), direction);
  }

  public RelatedItemsRequest(Portal portal, String itemId, Iterable<PortalItemRelationship> relationships,
      PortalItemRelationshipDirection direction) {
    mPortal = portal;
    mItemId = itemId;
    // The relationships are read only here; a null direction or a null relationship-types value
    // drops that parameter, because params skips null values.
    mParameters = PortalRequest.params("relationshipTypes",
        PortalUtils.relationshipTypesParameter(relationships).getValue(),
        "direction", direction != null ? direction.toString() : null);
  }

  public RelatedItemsResponse execute() {
    return PortalRequest.fetchAs(mPortal, "content/items/" + mItemId + "/relatedItems", mParameters, false,
        RelatedItemsResponse.class);
  }
}
