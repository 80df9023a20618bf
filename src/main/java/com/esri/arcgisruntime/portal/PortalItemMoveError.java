package com.esri.arcgisruntime.portal;

/**
 * Why a portal item could not be moved: the server's error code and message, and the item's ID.
 */
public final class PortalItemMoveError {

  private int mCode;
  private String mMessage;
  private String mItemId;

  private PortalItemMoveError() {
  }

  public int getCode() {
    return mCode;
  }

  public String getMessage() {
    return mMessage;
  }

  public String getItemId() {
    return mItemId;
  }

  /** Sets the ID of the item that was not moved; the server reports it beside the error. */
  public void assignItemId(String itemId) {
    mItemId = itemId;
  }
}
