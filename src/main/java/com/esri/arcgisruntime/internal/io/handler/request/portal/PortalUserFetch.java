package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;

/**
 * Fetches a user of the portal ("community/users/{name}"), or the signed-in user
 * ("community/self") when no name is given; a given user object is filled in place.
 */
public final class PortalUserFetch {

  private final Portal mPortal;
  private final String mUsername;
  private final PortalUser mPortalUser;

  public PortalUserFetch(Portal portal, String username, PortalUser portalUser) {
    mPortal = portal;
    mUsername = username;
    mPortalUser = portalUser;
  }

  public PortalUser execute() {
    String path = mUsername == null ? "community/self" : "community/users/" + mUsername;
    String json = PortalRequest.fetch(mPortal, path, null, false);
    return PortalUtils.createGsonForUser(mPortalUser).create().fromJson(json, PortalUser.class);
  }
}
