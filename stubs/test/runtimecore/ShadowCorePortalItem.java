/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * portal item is parsed from the item JSON that a portal search or item request returns, or made
 * from an item id. Without this shadow the stand-in answers null for every field of such an item.
 * This keeps the parsed JSON and the item's portal under the item's handle; ShadowCoreItem answers
 * the item's fields. A map made from an item reads the item's data from its portal when it loads (ShadowCoreGeoModel).
 * An item whose JSON names a thumbnail has a thumbnail image whose URL is on the item's portal (Thumbnail; a test lists it).
 */
package runtimecore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CorePortalItem")
public class ShadowCorePortalItem {

  static final Map<Long, JsonObject> ITEMS = new ConcurrentHashMap<>();
  /** The native portal of each item (0 where none was given): ShadowCoreOfflineMapTask asks it for the portal's URL. */
  static final Map<Long, Long> PORTALS = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1000);

  /** The item's data (content/items/<id>/data) from its portal (ShadowCoreOfflineMapTask.Portal keeps its URL): null where the portal is unknown. */
  static JsonObject data(long item) {
    String portal = ShadowCoreOfflineMapTask.URLS.get(PORTALS.getOrDefault(item, 0L));
    String data = portal == null ? null : new String(ShadowCoreServiceFeatureTable.download(portal + "/sharing/rest/content/items/"
        + ShadowCoreItem.string(item, "id") + "/data?f=json"), StandardCharsets.UTF_8);
    return data == null ? null : data.isBlank() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
  }

  /** An item of the given JSON. */
  @Implementation
  protected static long nativeCreate(String json, long portal) {
    long handle = NEXT.getAndIncrement();
    ITEMS.put(handle, JsonParser.parseString(json).getAsJsonObject());
    PORTALS.put(handle, portal);
    return handle;
  }

  /** An item known by its id (or a new item of a type). */
  @Implementation
  protected static long nativeCreate(long portal, String itemId) {
    JsonObject item = new JsonObject();
    item.addProperty("id", itemId);
    return nativeCreate(item.toString(), portal);
  }

  /** The item's native portal (0 where it was made without one). */
  @Implementation
  protected static long nativeGetPortal(long handle) {
    return PORTALS.getOrDefault(handle, 0L);
  }

  @Implementation
  protected static String nativeGetOwner(long handle) {
    return ShadowCoreItem.string(handle, "owner");
  }

  /** The item's thumbnail where its JSON names one: an image whose handle is the item's (Thumbnail answers its URL). */
  @Implementation
  protected static long nativeGetThumbnail(long handle) {
    return ShadowCoreItem.string(handle, "thumbnail") == null ? 0 : handle;
  }

  /** A portal item's thumbnail image answers its URL on the item's portal (content/items/<id>/info/<thumbnail>). */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreLoadableImage")
  public static class Thumbnail {
    @Implementation
    protected static String nativeGetUrl(long handle) {
      return ShadowCoreOfflineMapTask.URLS.get(PORTALS.getOrDefault(handle, 0L)) + "/sharing/rest/content/items/"
          + ShadowCoreItem.string(handle, "id") + "/info/" + ShadowCoreItem.string(handle, "thumbnail");
    }
  }

  /** The item's size in bytes as the portal gives it (0 where it gives none). */
  @Implementation
  protected static long nativeGetSize(long handle) {
    JsonObject item = ITEMS.get(handle);
    return item == null || !item.has("size") ? 0 : item.get("size").getAsLong();
  }

  /** The item's JSON as kept (its dates, "created" and "modified", among its fields). */
  @Implementation
  protected static String nativeToJson(long handle) {
    JsonObject item = ITEMS.get(handle);
    return item == null ? null : item.toString();
  }

  /** The item's type as the portal names it ("PDF", "Form", "QuickCapture Project", ...). */
  @Implementation
  protected static String nativeGetTypeName(long handle) {
    return ShadowCoreItem.string(handle, "type");
  }
}
