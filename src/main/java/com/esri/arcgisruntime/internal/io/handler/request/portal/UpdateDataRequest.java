package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.Map;

/**
 * Updates a portal item ("content/users/{owner}/items/{id}/update"): its fields, its thumbnail,
 * and its data text when one is given.
 */
public final class UpdateDataRequest {

  private final Portal mPortal;
  private final PortalItem mPortalItem;
  private final String mData;
  private String mUploadedThumbnailFileName;

  public UpdateDataRequest(Portal portal, PortalItem portalItem, String data) {
    mPortal = portal;
    mPortalItem = portalItem;
    mData = data;
  }

  public Result execute() {
    Map<String, String> fields = ItemProperties.of(mPortalItem);
    if (mData != null) {
      fields.put("text", mData);
    }
    String[] thumbnailPath = new String[1];
    String json = ItemProperties.send(mPortal,
        "content/users/" + mPortalItem.getOwner() + "/items/" + mPortalItem.getItemId() + "/update", fields,
        mPortalItem, thumbnailPath);
    mUploadedThumbnailFileName = thumbnailPath[0];
    return new Result(JsonLists.success(json));
  }

  /** The thumbnail path derived from the thumbnail's bytes, or null when the item named its own. */
  public String getUploadedThumbnailFileName() {
    return mUploadedThumbnailFileName;
  }

  /** Whether the portal accepted the update. */
  public static final class Result {

    private final boolean mSuccess;

    Result(boolean success) {
      mSuccess = success;
    }

    public boolean isSuccess() {
      return mSuccess;
    }
  }
}
