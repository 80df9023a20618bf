/*
 * Runs one search of a group's content and returns the matches as a ContentSearchResponse.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

import java.util.List;
import java.util.Map;

/**
 * Searches the content of a group ("content/groups/{id}/search") with the search filter.
 */
public final class ContentSearchRequest {

  private final Portal mPortal;
  private final List<Map.Entry<String, String>> mFilter;
  private final String mGroupId;

  public ContentSearchRequest(Portal portal, List<Map.Entry<String, String>> filter, String groupId) {
    mPortal = portal;
    mFilter = filter;
    mGroupId = groupId;
  }

  public ContentSearchResponse send() {
    // The group ID goes into the path as given, so group "g1" gives "content/groups/g1/search".
    return PortalRequest.fetchAs(mPortal, "content/groups/" + mGroupId + "/search", PortalRequest.toMap(mFilter),
        false, ContentSearchResponse.class);
  }
}
