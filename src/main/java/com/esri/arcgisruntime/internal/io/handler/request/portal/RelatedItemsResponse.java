/*
 * Holds the related items and the total read from the JSON; getItems returns a read-only view of
 * the list, or an empty list when the field was set to null.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.PortalItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items related to a portal item.
 */
public final class RelatedItemsResponse {

  private int mTotal;
  private List<PortalItem> mRelatedItems = new ArrayList<>();

  public int getTotal() {
    return mTotal;
  }

  public List<PortalItem> getItems() {
    return mRelatedItems != null ? Collections.unmodifiableList(mRelatedItems) : Collections.<PortalItem>emptyList();
  }
}
