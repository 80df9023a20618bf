/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a web map's
 * bookmarks. A native portal keeps the URL it is made with (ShadowCoreOfflineMapTask.Portal), a portal item made from an id
 * keeps its portal (ShadowCorePortalItem), and a map made from such an item keeps the item
 * (ShadowCoreMap). When the map loads (ShadowCoreGeoModel), the stand-in reads the item's data from
 * its portal (ShadowCorePortalItem.data) and keeps the bookmarks it names
 * ("bookmarks": [{"name", "extent": {xmin, ymin, xmax, ymax}}], the extent in degrees as all the
 * stand-in's geometries), each with its extent (ShadowCoreGeometries) as its viewpoint: a viewpoint's
 * handle is that of its target geometry (ShadowCoreMapView). The map's bookmark vector lists them.
 * Without that Portal shadow a map reads no data and has no bookmarks. A test that opens the bookmarks
 * lists the nested shadows in @Config(shadows = ...); Vector and Element shadow the same classes as
 * ShadowCoreIdentify's, so one test lists the ones or the others (Robolectric keeps one a class).
 */
package runtimecore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowCoreBookmarks {

  /** ElementType.BOOKMARK's value. */
  static final int BOOKMARK = 8;

  static final Map<Long, Long> MAP_ITEMS = new ConcurrentHashMap<>();
  /** A map's bookmarks by the map's handle, which is also its bookmark vector's. */
  static final Map<Long, List<Long>> BOOKMARKS = new ConcurrentHashMap<>();
  static final Map<Long, String> NAMES = new ConcurrentHashMap<>();
  static final Map<Long, Long> VIEWPOINTS = new ConcurrentHashMap<>();
  /** Handles start high, away from the other shadows' handles. */
  private static final AtomicLong NEXT = new AtomicLong(0x2B000000L);

  /** A map of the portal item. */
  static long map(long item) {
    long map = NEXT.incrementAndGet();
    MAP_ITEMS.put(map, item);
    return map;
  }

  /** Keeps the bookmarks that the map's item data names. */
  static void load(long map, JsonObject data) {
    List<Long> bookmarks = new ArrayList<>();
    if (data.has("bookmarks")) {
      for (JsonElement element : data.getAsJsonArray("bookmarks")) {
        JsonObject bookmark = element.getAsJsonObject();
        JsonObject extent = bookmark.getAsJsonObject("extent");
        long handle = NEXT.incrementAndGet();
        NAMES.put(handle, bookmark.get("name").getAsString());
        VIEWPOINTS.put(handle, ShadowCoreGeometries.envelope(extent.get("xmin").getAsDouble(), extent.get("ymin").getAsDouble(),
            extent.get("xmax").getAsDouble(), extent.get("ymax").getAsDouble()));
        bookmarks.add(handle);
      }
    }
    BOOKMARKS.put(map, bookmarks);
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreVector")
  public static class Vector {
    @Implementation
    protected static long nativeGetSize(long handle) {
      return BOOKMARKS.getOrDefault(handle, List.of()).size();
    }

    /** A bookmark's element has the bookmark's handle. */
    @Implementation
    protected static long nativeAt(long handle, long index) {
      return BOOKMARKS.getOrDefault(handle, List.of()).get((int) index);
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreElement")
  public static class Element {
    @Implementation
    protected static int nativeGetObjectType(long handle) {
      return NAMES.containsKey(handle) ? BOOKMARK : 0;
    }

    @Implementation
    protected static long nativeGetBookmark(long handle) {
      return NAMES.containsKey(handle) ? handle : 0;
    }
  }

  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreBookmark")
  public static class Bookmark {
    @Implementation
    protected static String nativeGetName(long handle) {
      return NAMES.get(handle);
    }

    @Implementation
    protected static long nativeGetViewpoint(long handle) {
      return VIEWPOINTS.getOrDefault(handle, 0L);
    }
  }
}
