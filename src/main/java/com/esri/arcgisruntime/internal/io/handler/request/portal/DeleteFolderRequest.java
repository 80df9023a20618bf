/*
 * Holds a user name and folder ID and, on execute, posts to that folder's delete path through
 * PortalRequest.fetchAs with no extra parameters, reading the JSON answer into a FolderResponse.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Deletes a folder of a user's content ("content/users/{name}/{folder}/delete").
 */
public final class DeleteFolderRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final String mFolderId;

  public DeleteFolderRequest(Portal portal, String username, String folderId) {
    mPortal = portal;
    mUsername = username;
    mFolderId = folderId;
  }

  public FolderResponse execute() {
    return PortalRequest.fetchAs(mPortal, "content/users/" + mUsername + "/" + mFolderId + "/delete", null, true,
        FolderResponse.class);
  }
}
