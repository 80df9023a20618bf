package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.PortalItemMoveError;

/**
 * The answer for one item of a move or delete request: its ID, whether it succeeded and the error.
 */
public final class MovePortalItemResult {

  private String mItemId;
  private boolean mSuccess;
  private PortalItemMoveError mError;

  public String getItemId() {
    return mItemId;
  }

  public boolean hasSucceeded() {
    return mSuccess;
  }

  public PortalItemMoveError getError() {
    return mError;
  }
}
