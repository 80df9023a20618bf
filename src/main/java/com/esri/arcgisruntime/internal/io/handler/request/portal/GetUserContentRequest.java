package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUserContent;

/**
 * Fetches the items and folders of a user's content, in a folder when one is given
 * ("content/users/{name}[/{folder}]").
 */
public final class GetUserContentRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final String mFolderId;

  public GetUserContentRequest(Portal portal, String username, String folderId) {
    mPortal = portal;
    mUsername = username;
    mFolderId = folderId;
  }

  public PortalUserContent execute() {
    String path = "content/users/" + mUsername + (mFolderId != null ? "/" + mFolderId : "");
    return PortalRequest.fetchAs(mPortal, path, null, false, PortalUserContent.class);
  }
}
