/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): the offline
 * map task of a web map's portal item lists the map's preplanned areas. Where the engine asks the
 * portal, the stand-in does the plain request: the web map item's related items of the Map2Area
 * relationship, each a preplanned area whose portal item is that related item. The native portal
 * keeps its URL (the portal item's shadow keeps its portal), so the task knows where to ask. The
 * listing is a core task on the transfer thread of ShadowCoreServiceFeatureTable; a failed request
 * fails it. Downloading an area is a job on that thread that fetches the data of each of the
 * area's Area2Package related items into the download directory (a file named by the item's id),
 * then succeeds; a failed request fails it, and so does an area with no such item (its error says so).
 * An area's package items are those related items (Area). A mobile map package opened from a directory that holds
 * a file a download fetched (where the app moved it) holds one map, the area's web map (a map of the
 * web map's item, as a map made from that item: ShadowCoreBookmarks); any other holds none
 * (Package). The engine itself is not rebuilt: no area of interest or packaging
 * status, no package file read or made (the download's result has none and no errors), no cancel.
 * A test lists this class, Portal, Area and Parameters in @Config(shadows), and Package where it
 * opens a downloaded area.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapJob;
import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapParameters;
import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapResult;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreMap;
import com.esri.arcgisruntime.internal.jni.CoreMobileMapPackage;
import com.esri.arcgisruntime.internal.jni.JobProgressListener;
import com.esri.arcgisruntime.internal.jni.JobStatus;
import com.esri.arcgisruntime.internal.jni.JobStatusListener;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapTask;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CorePreplannedMapArea;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.internal.util.CoreErrorInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.HttpUrl;
import okhttp3.Request;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreOfflineMapTask")
public class ShadowCoreOfflineMapTask {

  /** Handles start high, away from the other shadows' handles. */
  private static final AtomicLong NEXT = new AtomicLong(0x6F000000L);
  /** The portal item of each task; the portal item of each area; the URL of each portal. */
  private static final Map<Long, Long> ITEMS = new ConcurrentHashMap<>();
  private static final Map<Long, Long> AREAS = new ConcurrentHashMap<>();
  static final Map<Long, String> URLS = new ConcurrentHashMap<>();
  /** The web map's portal item of each package item (file name) that a download fetched. */
  private static final Map<String, Long> PACKAGES = new ConcurrentHashMap<>();

  @RealObject private CoreOfflineMapTask task;

  @Implementation
  protected static long nativeCreateWithPortalItem(long portalItem) {
    long handle = NEXT.incrementAndGet();
    ITEMS.put(handle, portalItem);
    return handle;
  }

  @Implementation
  protected static long nativeGetPortalItem(long handle) {
    return ITEMS.getOrDefault(handle, 0L);
  }

  /** The web map's preplanned areas: its Map2Area related items on the portal. */
  @Implementation
  protected CoreTask getPreplannedObroNorAsync() {
    long item = ITEMS.getOrDefault(task.getHandle(), 0L);
    long portal = ShadowCorePortalItem.PORTALS.getOrDefault(item, 0L);
    String url = URLS.get(portal);
    String mapId = ShadowCoreItem.string(item, "id");
    return new ShadowCoreServiceFeatureTable.Task(() -> {
      JsonObject answer = ShadowCoreServiceFeatureTable.send(new Request.Builder().url(HttpUrl.get(url + "/sharing/rest/content/items/" + mapId
          + "/relatedItems").newBuilder().addQueryParameter("relationshipType", "Map2Area")
          .addQueryParameter("direction", "forward").addQueryParameter("f", "json").build()));
      List<CoreElement> areas = new ArrayList<>();
      for (JsonElement related : answer.getAsJsonArray("relatedItems")) {
        long area = NEXT.incrementAndGet();
        AREAS.put(area, ShadowCorePortalItem.nativeCreate(related.toString(), portal));
        areas.add(new ShadowCoreServiceFeatureTable.Element(ElementType.PREPLANNEDMAPAREA, CorePreplannedMapArea.fromHandle(area)));
      }
      return new ShadowCoreServiceFeatureTable.Element(ElementType.ARRAY, new ShadowCoreServiceFeatureTable.QueryResult(areas).array());
    });
  }

  /** The download of the parameters' area into [directory]. */
  @Implementation
  protected CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(CoreDownloadPreplannedOfflineMapParameters parameters,
      String directory) {
    return new DownloadJob(AREAS.getOrDefault(Parameters.AREAS.getOrDefault(parameters.getHandle(), 0L), 0L),
        ITEMS.getOrDefault(task.getHandle(), 0L), directory);
  }

  /** The Area2Package related items of an area's portal item, on the item's portal. */
  static JsonArray packages(long item) {
    return ShadowCoreServiceFeatureTable.send(new Request.Builder().url(URLS.get(ShadowCorePortalItem.PORTALS.getOrDefault(item, 0L))
        + "/sharing/rest/content/items/" + ShadowCoreItem.string(item, "id") + "/relatedItems?relationshipType=Area2Package&direction=forward&f=json"))
        .getAsJsonArray("relatedItems");
  }

  /** A download job: started, it fetches the area's packages on the transfer thread, then succeeds; it fails where a request fails or there is no package. */
  private static final class DownloadJob extends CoreDownloadPreplannedOfflineMapJob {
    private final long item;
    private final long map;
    private final String directory;
    private volatile JobStatus status = JobStatus.NOTSTARTED;
    private volatile int progress;
    private volatile JobStatusListener statusListener;
    private volatile JobProgressListener progressListener;
    private volatile CoreError error;

    DownloadJob(long item, long map, String directory) {
      this.item = item;
      this.map = map;
      this.directory = directory;
    }

    @Override
    public void start() {
      status = JobStatus.STARTED;
      String url = URLS.get(ShadowCorePortalItem.PORTALS.getOrDefault(item, 0L)) + "/sharing/rest/content/items/";
      new ShadowCoreServiceFeatureTable.Task(() -> {
        JobStatus end = JobStatus.SUCCEEDED;
        try {
          JsonArray packages = packages(item);
          if (packages.isEmpty()) {
            throw new IllegalStateException("The preplanned map area has no packages to download.");
          }
          for (JsonElement related : packages) {
            String id = related.getAsJsonObject().get("id").getAsString();
            Files.write(new File(directory, id).toPath(), ShadowCoreServiceFeatureTable.download(url + id + "/data"));
            PACKAGES.put(id, map);
          }
          progress = 100;
          JobProgressListener progressed = progressListener;
          if (progressed != null) {
            progressed.onProgressChanged();
          }
        } catch (Exception e) {
          error = new CoreErrorInfo(e);
          end = JobStatus.FAILED;
        }
        status = end;
        JobStatusListener listener = statusListener;
        if (listener != null) {
          listener.onStatusChanged(end);
        }
        return null;
      });
    }

    @Override
    public JobStatus getStatus() {
      return status;
    }

    @Override
    public int getProgress() {
      return progress;
    }

    @Override
    public CoreError getError() {
      return error;
    }

    @Override
    public void setStatusChangedCallback(JobStatusListener listener) {
      statusListener = listener;
    }

    @Override
    public void setProgressChangedCallback(JobProgressListener listener) {
      progressListener = listener;
    }

    /** A result whose natives keep the stand-in's plain answers: no errors, no mobile map package. */
    @Override
    public CoreDownloadPreplannedOfflineMapResult getResult() {
      return status == JobStatus.SUCCEEDED ? CoreDownloadPreplannedOfflineMapResult.fromHandle(NEXT.incrementAndGet()) : null;
    }
  }

  /** A native portal keeps the URL it is made from. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CorePortal")
  public static class Portal {
    @Implementation
    protected static long nativeCreateWithURL(String url) {
      long handle = NEXT.incrementAndGet();
      URLS.put(handle, url);
      return handle;
    }

    @Implementation
    protected static byte[] nativeGetURL(long handle) {
      String url = URLS.get(handle);
      return url == null ? null : url.getBytes(StandardCharsets.UTF_8);
    }
  }

  /**
   * A native preplanned area answers its portal item. Its package items are its item's Area2Package
   * related items on the portal, as its download reads them (none where they can't be read). Its
   * cached content items are a native list whose own natives keep the stand-in's plain answer: empty.
   */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CorePreplannedMapArea")
  public static class Area {
    static final long EMPTY_LIST = 1;

    /** An area of the given portal item. */
    @Implementation
    protected static long nativeCreate(long portalItem) {
      long handle = NEXT.incrementAndGet();
      AREAS.put(handle, portalItem);
      return handle;
    }

    @Implementation
    protected static long nativeGetPortalItem(long handle) {
      return AREAS.getOrDefault(handle, 0L);
    }

    @Implementation
    protected static long nativeGetCachedContentItems(long handle) {
      return EMPTY_LIST;
    }

    @RealObject private CorePreplannedMapArea area;

    @Implementation
    protected CoreVector getPackageItems() {
      long item = AREAS.getOrDefault(area.getHandle(), 0L);
      List<CoreElement> items = new ArrayList<>();
      try {
        for (JsonElement related : packages(item)) {
          long packageItem = ShadowCorePortalItem.nativeCreate(related.toString(), ShadowCorePortalItem.PORTALS.getOrDefault(item, 0L));
          items.add(new CoreElement() {
            @Override
            public ElementType getObjectType() {
              return ElementType.PORTALITEM;
            }

            @Override
            public CorePortalItem getPortalItem() {
              return CorePortalItem.fromHandle(packageItem);
            }
          });
        }
      } catch (RuntimeException e) {
        // An area whose packages can't be read lists none.
      }
      return new CoreVector() {
        @Override
        public long getSize() {
          return items.size();
        }

        @Override
        public CoreElement at(long index) {
          return items.get((int) index);
        }
      };
    }
  }

  /** A native mobile map package keeps its path; one that holds a downloaded file holds the area's web map. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMobileMapPackage")
  public static class Package {
    private static final Map<Long, String> PATHS = new ConcurrentHashMap<>();

    @RealObject private CoreMobileMapPackage mobileMapPackage;

    @Implementation
    protected static long nativeCreateWithPath(String path) {
      long handle = NEXT.incrementAndGet();
      PATHS.put(handle, path);
      return handle;
    }

    /** The package's maps: a map of the web map's item where its directory holds a downloaded file, else none. */
    @Implementation
    protected com.esri.arcgisruntime.internal.jni.CoreArray getMaps() {
      String[] files = new File(PATHS.getOrDefault(mobileMapPackage.getHandle(), "")).list();
      List<CoreElement> maps = new ArrayList<>();
      for (String file : files == null ? new String[0] : files) {
        Long item = PACKAGES.get(file);
        if (item != null && maps.isEmpty()) {
          maps.add(new ShadowCoreServiceFeatureTable.Element(ElementType.MAP, CoreMap.fromHandle(ShadowCoreBookmarks.map(item))));
        }
      }
      return new ShadowCoreServiceFeatureTable.QueryResult(maps).array();
    }
  }

  /** Native download parameters keep their area. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapParameters")
  public static class Parameters {
    static final Map<Long, Long> AREAS = new ConcurrentHashMap<>();

    @Implementation
    protected static long nativeCreate() {
      return NEXT.incrementAndGet();
    }

    @Implementation
    protected static void nativeSetPreplannedMapArea(long handle, long area) {
      AREAS.put(handle, area);
    }
  }
}
