/*
 * Builds the user's info path from the name and file name and returns the raw bytes of
 * PortalRequest.fetchBytes; a failed request surfaces as an unchecked exception.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Fetches the thumbnail image of a portal user ("community/users/{name}/info/{file}").
 */
public final class FetchThumbnailRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final String mFileName;

  public FetchThumbnailRequest(Portal portal, String username, String fileName) {
    mPortal = portal;
    mUsername = username;
    mFileName = fileName;
  }

  public byte[] execute() {
    return PortalRequest.fetchBytes(mPortal, "community/users/" + mUsername + "/info/" + mFileName);
  }
}
