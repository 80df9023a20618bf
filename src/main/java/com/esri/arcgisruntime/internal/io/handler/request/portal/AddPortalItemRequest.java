/*
 * Adds an item to a user's content. The item's fields are built with ItemProperties, the URL or
 * JSON content is merged in, and ItemProperties.send posts them to addItem. The success flag, new
 * ID and folder are read from the answer's JSON.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemContentParameters;

import java.util.Map;

/**
 * Adds a portal item to a user's content ("content/users/{name}[/{folder}]/addItem"): its fields,
 * its thumbnail and its content (JSON text or a URL).
 */
public final class AddPortalItemRequest {

  private final Portal mPortal;
  private final String mUsername;
  private final String mFolderId;
  private final PortalItem mPortalItem;
  private final PortalItemContentParameters mContentParameters;
  private String mUploadedThumbnailFileName;

  public AddPortalItemRequest(Portal portal, String username, String folderId, PortalItem portalItem,
      PortalItemContentParameters contentParameters) {
    mPortal = portal;
    mUsername = username;
    mFolderId = folderId;
    mPortalItem = portalItem;
    mContentParameters = contentParameters;
  }

  public AddPortalItemResponse execute() {
    Map<String, String> fields = ItemProperties.of(mPortalItem);
    // URL content sends "url". Otherwise any JSON text is sent as "text", and nothing is added
    // when that text is null.
    if (mContentParameters.getType() == PortalItemContentParameters.PortalItemContentType.URL) {
      fields.put("url", mContentParameters.getUrl());
    } else if (mContentParameters.getJsonText() != null) {
      fields.put("text", mContentParameters.getJsonText());
    }
    // With no folder the item goes to the user's root, so user "jo" with folder "f1" gives
    // "content/users/jo/f1/addItem" and without one "content/users/jo/addItem".
    String folder = mFolderId != null ? "/" + mFolderId : "";
    // The one-element array lets send hand back the uploaded thumbnail's name, so
    // getUploadedThumbnailFileName holds a value only after execute.
    String[] thumbnailPath = new String[1];
    String json = ItemProperties.send(mPortal, "content/users/" + mUsername + folder + "/addItem", fields,
        mPortalItem, thumbnailPath);
    mUploadedThumbnailFileName = thumbnailPath[0];
    return new AddPortalItemResponse(JsonLists.success(json), JsonLists.string(json, "id"),
        JsonLists.string(json, "folder"));
  }

  public String getUploadedThumbnailFileName() {
    return mUploadedThumbnailFileName;
  }
}
