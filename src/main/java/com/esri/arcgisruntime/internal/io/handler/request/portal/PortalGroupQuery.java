/*
 * Turns the ordered parameter entries into a map with PortalRequest.toMap, where a later duplicate
 * key overwrites an earlier one, and GETs the group search through fetchAs into a
 * PortalGroupQueryResult.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

import java.util.List;
import java.util.Map;

/**
 * Searches the portal's groups ("community/groups") with the query parameters.
 */
public final class PortalGroupQuery {

  private final Portal mPortal;
  private final List<Map.Entry<String, String>> mParameters;

  public PortalGroupQuery(Portal portal, List<Map.Entry<String, String>> parameters) {
    mPortal = portal;
    mParameters = parameters;
  }

  public PortalGroupQueryResult execute() {
    return PortalRequest.fetchAs(mPortal, "community/groups", PortalRequest.toMap(mParameters), false,
        PortalGroupQueryResult.class);
  }
}
