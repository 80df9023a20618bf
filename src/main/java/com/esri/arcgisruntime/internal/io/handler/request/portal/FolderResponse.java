package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.PortalFolder;

/**
 * The answer of a folder request: whether it succeeded and the folder.
 */
public final class FolderResponse {

  private boolean mSuccess;
  private PortalFolder mFolder;

  public boolean isSuccessful() {
    return mSuccess;
  }

  public PortalFolder getFolder() {
    return mFolder;
  }
}
