/*
 * Sends a GET for the item's comments through PortalRequest.fetchAs and reads the answer into the
 * nested Comments holder, whose list getter never returns null.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItemComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the comments on a portal item ("content/items/{id}/comments").
 */
public final class ItemCommentsRequest {

  private final Portal mPortal;
  private final String mItemId;

  public ItemCommentsRequest(Portal portal, String itemId) {
    mPortal = portal;
    mItemId = itemId;
  }

  public Comments execute() {
    return PortalRequest.fetchAs(mPortal, "content/items/" + mItemId + "/comments", null, false, Comments.class);
  }

  /** The comments of the answer. */
  public static final class Comments {

    /**
     * The initial empty list stays when the answer does not set the field; getComments also
     * answers a new empty list if the field is null.
     */
    private List<PortalItemComment> mComments = new ArrayList<>();

    public List<PortalItemComment> getComments() {
      return mComments != null ? mComments : new ArrayList<PortalItemComment>();
    }
  }
}
