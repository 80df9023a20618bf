package com.esri.arcgisruntime.internal.io.handler.request.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer of an unshare request: the IDs of the groups the item was removed from, that is the
 * requested ones less those the portal reports as not unshared from.
 */
public final class UnshareResponse {

  private final List<String> mGroupIds;

  public UnshareResponse(List<String> requestedGroupIds, List<String> notUnsharedFrom) {
    List<String> unshared = new ArrayList<>(requestedGroupIds);
    unshared.removeAll(notUnsharedFrom);
    mGroupIds = Collections.unmodifiableList(unshared);
  }

  public List<String> getGroupIds() {
    return mGroupIds;
  }
}
