package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

import java.util.List;
import java.util.Map;

/**
 * Searches the portal's items ("search"), or the items of a group when a group ID is given.
 */
public final class PortalItemQuery {

  private final Portal mPortal;
  private final List<Map.Entry<String, String>> mParameters;
  private final String mGroupId;

  public PortalItemQuery(Portal portal, List<Map.Entry<String, String>> parameters, String groupId) {
    mPortal = portal;
    mParameters = parameters;
    mGroupId = groupId;
  }

  public PortalItemQueryResult execute() {
    String path = mGroupId == null ? "search" : "content/groups/" + mGroupId + "/search";
    return PortalRequest.fetchAs(mPortal, path, PortalRequest.toMap(mParameters), false, PortalItemQueryResult.class);
  }
}
