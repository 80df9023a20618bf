package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.io.handler.request.MultipartRequest;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The fields of a portal item that an add or update request sends, and the multipart request that
 * sends them with the item's thumbnail.
 */
final class ItemProperties {

  private ItemProperties() {
  }

  static Map<String, String> of(PortalItem item) {
    return PortalRequest.params(
        "title", item.getTitle(),
        "type", item.getType() != null ? item.getType().toString() : item.getTypeName(),
        "description", item.getDescription(),
        "snippet", item.getSnippet(),
        "tags", join(item.getTags()),
        "typeKeywords", join(item.getTypeKeywords()),
        "accessInformation", item.getAccessAndUseConstraintsHtml());
  }

  private static String join(List<String> values) {
    return values == null ? null : String.join(",", values);
  }

  /**
   * Sends the fields with the item's thumbnail and returns the answer; the thumbnail's new path,
   * when one was derived from its bytes, goes into thumbnailPath[0].
   */
  static String send(Portal portal, String path, Map<String, String> fields, PortalItem item, String[] thumbnailPath) {
    fields.put("f", "json");
    MultipartRequest request = new MultipartRequest(null, portal, PortalRequest.sharingUrl(portal, path), fields);
    thumbnailPath[0] = PortalUtils.addThumbnailPart(item.getThumbnailData(), request, item);
    try {
      return new String(request.call(), java.nio.charset.StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils.rethrow(e);
    }
  }
}
