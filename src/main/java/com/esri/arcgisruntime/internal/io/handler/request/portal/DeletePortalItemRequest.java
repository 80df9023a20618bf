/*
 * Posts a delete for one item of the given user through PortalRequest.fetchAs and reads the answer
 * into the same per-item result type that the single-item move uses.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * Deletes a portal item of a user ("content/users/{name}/items/{id}/delete").
 */
public final class DeletePortalItemRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final PortalItem mPortalItem;

  public DeletePortalItemRequest(Portal portal, String username, PortalItem portalItem) {
    mPortal = portal;
    mUsername = username;
    mPortalItem = portalItem;
  }

  /**
   * The item ID is read from the PortalItem when execute runs.
   */
  public MovePortalItemResult execute() {
    return PortalRequest.fetchAs(mPortal, "content/users/" + mUsername + "/items/" + mPortalItem.getItemId() + "/delete",
        null, true, MovePortalItemResult.class);
  }
}
