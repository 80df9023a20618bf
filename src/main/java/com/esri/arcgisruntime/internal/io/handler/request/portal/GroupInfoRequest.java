/*
 * Fetches the group's JSON with a GET through PortalRequest.fetch and parses it with a Gson built
 * by PortalUtils.createGsonForGroup around the group object passed in.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroup;

/**
 * Fetches a group ("community/groups/{id}") and fills the given group object with the answer.
 */
public final class GroupInfoRequest {

  private final Portal mPortal;
  private final String mGroupId;
  private final PortalGroup mPortalGroup;

  public GroupInfoRequest(Portal portal, String groupId, PortalGroup portalGroup) {
    mPortal = portal;
    mGroupId = groupId;
    mPortalGroup = portalGroup;
  }

  public PortalGroup send() {
    // This uses plain fetch rather than fetchAs because the parse needs the Gson built for the
    // given group, not the portal's default one.
    String json = PortalRequest.fetch(mPortal, "community/groups/" + mGroupId, null, false);
    return PortalUtils.createGsonForGroup(mPortalGroup).create().fromJson(json, PortalGroup.class);
  }
}
