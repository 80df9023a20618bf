package com.esri.arcgisruntime.internal.io.handler.request.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer of a share request: the IDs of the groups the item is now shared with, that is the
 * requested ones less those the portal reports as not shared with.
 */
public final class ShareResponse {

  private final List<String> mGroupIds;

  public ShareResponse(List<String> requestedGroupIds, List<String> notSharedWith) {
    List<String> shared = new ArrayList<>(requestedGroupIds);
    shared.removeAll(notSharedWith);
    mGroupIds = Collections.unmodifiableList(shared);
  }

  public List<String> getGroupIds() {
    return mGroupIds;
  }
}
