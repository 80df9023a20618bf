/*
 * Creates a folder in a user's content and reads the answer as a FolderResponse.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Creates a folder in a user's content ("content/users/{name}/createFolder").
 */
public final class CreateFolderRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final String mTitle;

  public CreateFolderRequest(Portal portal, String username, String title) {
    mPortal = portal;
    mUsername = username;
    mTitle = title;
  }

  public FolderResponse execute() {
    // The title is the only parameter; user "jo" posts to "content/users/jo/createFolder".
    return PortalRequest.fetchAs(mPortal, "content/users/" + mUsername + "/createFolder",
        PortalRequest.params("title", mTitle), true, FolderResponse.class);
  }
}
