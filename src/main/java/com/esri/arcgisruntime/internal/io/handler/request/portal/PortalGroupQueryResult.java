package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.PortalGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the groups found by a group search: the results, the total number of matches and the start of the next page
 * (-1 when this is the last).
 */
public final class PortalGroupQueryResult {

  private int mTotal;
  private int mStart;
  private int mNum;
  private int mNextStart = -1;
  private List<PortalGroup> mResults = new ArrayList<>();

  public int getTotal() {
    return mTotal;
  }

  public int getStart() {
    return mStart;
  }

  public int getNum() {
    return mNum;
  }

  public int getNextStart() {
    return mNextStart;
  }

  public List<PortalGroup> getResults() {
    return mResults != null ? mResults : new ArrayList<PortalGroup>();
  }
}
