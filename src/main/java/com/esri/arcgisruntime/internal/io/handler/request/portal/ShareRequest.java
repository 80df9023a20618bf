/*
 * Each constructor fixes the sharing parameters: either everyone and org as "true" or "false", or
 * the group IDs joined by commas. execute posts them to the owner's share path and builds a
 * ShareResponse from the requested group IDs and the answer's notSharedWith list.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shares a portal item ("content/users/{owner}/items/{id}/share"): with everyone and the
 * organization as given, or with the groups whose IDs are given.
 */
public final class ShareRequest {

  private final Portal mPortal;
  private final PortalItem mPortalItem;
  private final Map<String, String> mParameters;
  /**
   * The list stays empty for the everyone and organization form, so that form hands ShareResponse
   * an empty group list.
   */
  private final List<String> mGroupIds = new ArrayList<>();

  public ShareRequest(Portal portal, PortalItem portalItem, boolean everyone, boolean organization) {
    mPortal = portal;
    mPortalItem = portalItem;
    mParameters = PortalRequest.params("everyone", String.valueOf(everyone), "org", String.valueOf(organization));
  }

  public ShareRequest(Portal portal, PortalItem portalItem, Iterable<String> groupIds) {
    mPortal = portal;
    mPortalItem = portalItem;
    for (String id : groupIds) {
      mGroupIds.add(id);
    }
    // For groups g1 and g2 this sends groups=g1,g2; with no groups it sends an empty string, which
    // params keeps because it skips only null values.
    mParameters = PortalRequest.params("groups", String.join(",", mGroupIds));
  }

  public ShareResponse execute() {
    String json = PortalRequest.fetch(mPortal,
        "content/users/" + mPortalItem.getOwner() + "/items/" + mPortalItem.getItemId() + "/share", mParameters, true);
    return new ShareResponse(mGroupIds, JsonLists.strings(json, "notSharedWith"));
  }
}
