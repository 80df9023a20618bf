package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;

/**
 * Fetches the user ("community/users/{name}") again and fills the given user object with the answer.
 */
public final class RefreshUserRequest {

  private final PortalUserFetch mFetch;

  public RefreshUserRequest(Portal portal, String username, PortalUser portalUser) {
    mFetch = new PortalUserFetch(portal, username, portalUser);
  }

  public PortalUser execute() {
    return mFetch.execute();
  }
}
