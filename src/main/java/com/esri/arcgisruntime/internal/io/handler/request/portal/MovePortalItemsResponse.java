package com.esri.arcgisruntime.internal.io.handler.request.portal;

import java.util.List;

/**
 * The answer of a request to move several items: one result per item, or null when the portal gave none.
 */
public final class MovePortalItemsResponse {

  private List<MovePortalItemResult> mResults;

  public List<MovePortalItemResult> getResults() {
    return mResults;
  }
}
