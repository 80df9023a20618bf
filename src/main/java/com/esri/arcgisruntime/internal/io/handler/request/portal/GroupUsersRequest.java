/*
 * Sends a GET for the group's users path through PortalRequest.fetchAs, which adds f=json, and
 * reads the JSON answer into a PortalGroupUsers with the portal's Gson.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroupUsers;

/**
 * Fetches the owner, administrators and users of a group ("community/groups/{id}/users").
 */
public final class GroupUsersRequest {

  private final Portal mPortal;
  private final String mGroupId;

  public GroupUsersRequest(Portal portal, String groupId) {
    mPortal = portal;
    mGroupId = groupId;
  }

  public PortalGroupUsers send() {
    return PortalRequest.fetchAs(mPortal, "community/groups/" + mGroupId + "/users", null, false,
        PortalGroupUsers.class);
  }
}
