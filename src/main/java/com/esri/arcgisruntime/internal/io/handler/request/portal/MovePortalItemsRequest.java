/*
 * Copies the IDs of the given items when the request is built. It then posts them to the user's
 * moveItems path as one comma-separated items parameter, with folder "/" standing for the root,
 * and reads the per-item answers into a MovePortalItemsResponse.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves several portal items of a user to a folder, or to the root folder when none is given
 * ("content/users/{name}/moveItems").
 */
public final class MovePortalItemsRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final List<String> mItemIds = new ArrayList<>();
  private final String mFolderId;

  public MovePortalItemsRequest(Portal portal, String username, Iterable<PortalItem> portalItems, String folderId) {
    mPortal = portal;
    mUsername = username;
    // The iterable is walked once, here, and only the IDs are kept.
    for (PortalItem item : portalItems) {
      mItemIds.add(item.getItemId());
    }
    mFolderId = folderId;
  }

  public MovePortalItemsResponse execute() {
    // For items a and b and no folder, the request sends items=a,b and folder=/.
    return PortalRequest.fetchAs(mPortal, "content/users/" + mUsername + "/moveItems",
        PortalRequest.params("items", String.join(",", mItemIds), "folder", mFolderId != null ? mFolderId : "/"), true,
        MovePortalItemsResponse.class);
  }
}
