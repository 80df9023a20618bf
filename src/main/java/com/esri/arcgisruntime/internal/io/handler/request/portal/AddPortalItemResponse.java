package com.esri.arcgisruntime.internal.io.handler.request.portal;

/**
 * The answer of an add item request: whether it succeeded, the new item's ID and its folder.
 */
public final class AddPortalItemResponse {

  private final boolean mSuccess;
  private final String mItemId;
  private final String mFolder;

  public AddPortalItemResponse(boolean success, String itemId, String folder) {
    mSuccess = success;
    mItemId = itemId;
    mFolder = folder;
  }

  public boolean isSuccessful() {
    return mSuccess;
  }

  public String getItemId() {
    return mItemId;
  }

  public String getFolder() {
    return mFolder;
  }
}
