package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Fetches the thumbnail image of the portal itself ("portals/self/resources/{file}" of the portal's
 * own resources, as named by its portal thumbnail property).
 */
public final class PortalThumbnailRequest {

  private final Portal mPortal;
  private final String mFileName;

  public PortalThumbnailRequest(Portal portal, String fileName) {
    mPortal = portal;
    mFileName = fileName;
  }

  public byte[] fetch() {
    return PortalRequest.fetchBytes(mPortal, "portals/self/resources/" + mFileName);
  }
}
