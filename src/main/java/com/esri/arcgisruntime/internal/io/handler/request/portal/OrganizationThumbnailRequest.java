/*
 * Appends the file name to the portal's self resources path and returns the raw bytes of
 * PortalRequest.fetchBytes; a failed request surfaces as an unchecked exception.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Fetches the thumbnail image of the portal's organization ("portals/self/resources/{file}").
 */
public final class OrganizationThumbnailRequest {

  private final Portal mPortal;
  private final String mFileName;

  public OrganizationThumbnailRequest(Portal portal, String fileName) {
    mPortal = portal;
    mFileName = fileName;
  }

  public byte[] fetch() {
    return PortalRequest.fetchBytes(mPortal, "portals/self/resources/" + mFileName);
  }
}
