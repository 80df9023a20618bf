package com.esri.arcgisruntime.portal;

import java.util.Collections;
import java.util.List;

/**
 * One page of the items found by a search of a group's content: the search, the search for the
 * next page (null when there is none), the total number of matches and this page's items.
 */
public final class PortalGroupContentSearchResultSet {

  private final PortalGroupContentSearchParameters mParameters;
  private final PortalGroupContentSearchParameters mNextParameters;
  private final int mTotalResults;
  private final List<PortalItem> mResults;

  public PortalGroupContentSearchResultSet(PortalGroupContentSearchParameters parameters,
      PortalGroupContentSearchParameters nextParameters, int totalResults, List<PortalItem> results) {
    mParameters = parameters;
    mNextParameters = nextParameters;
    mTotalResults = totalResults;
    mResults = Collections.unmodifiableList(results);
  }

  public PortalGroupContentSearchParameters getParameters() {
    return mParameters;
  }

  public PortalGroupContentSearchParameters getNextParameters() {
    return mNextParameters;
  }

  public int getTotalResults() {
    return mTotalResults;
  }

  public List<PortalItem> getResults() {
    return mResults;
  }
}
