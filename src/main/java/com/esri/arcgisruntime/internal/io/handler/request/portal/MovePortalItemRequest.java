package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * Moves a portal item of a user to a folder, or to the root folder when none is given
 * ("content/users/{name}/items/{id}/move").
 */
public final class MovePortalItemRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final PortalItem mPortalItem;
  private final String mFolderId;

  public MovePortalItemRequest(Portal portal, String username, PortalItem portalItem, String folderId) {
    mPortal = portal;
    mUsername = username;
    mPortalItem = portalItem;
    mFolderId = folderId;
  }

  public MovePortalItemResult execute() {
    return PortalRequest.fetchAs(mPortal, "content/users/" + mUsername + "/items/" + mPortalItem.getItemId() + "/move",
        PortalRequest.params("folder", mFolderId != null ? mFolderId : "/"), true, MovePortalItemResult.class);
  }
}
