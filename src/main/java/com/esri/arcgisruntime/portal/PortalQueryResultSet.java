package com.esri.arcgisruntime.portal;

import java.util.Collections;
import java.util.List;

/**
 * One page of the results of a portal query: the query that produced it, the query for the next
 * page (null when there is none), the total number of matches and this page's results.
 */
public final class PortalQueryResultSet<T> {

  private final PortalQueryParameters mQueryParameters;
  private final PortalQueryParameters mNextQueryParameters;
  private final int mTotalResults;
  private final List<T> mResults;

  public PortalQueryResultSet(PortalQueryParameters queryParameters, PortalQueryParameters nextQueryParameters,
      int totalResults, List<T> results) {
    mQueryParameters = queryParameters;
    mNextQueryParameters = nextQueryParameters;
    mTotalResults = totalResults;
    mResults = Collections.unmodifiableList(results);
  }

  public PortalQueryParameters getQueryParameters() {
    return mQueryParameters;
  }

  public PortalQueryParameters getNextQueryParameters() {
    return mNextQueryParameters;
  }

  public int getTotalResults() {
    return mTotalResults;
  }

  public List<T> getResults() {
    return mResults;
  }
}
