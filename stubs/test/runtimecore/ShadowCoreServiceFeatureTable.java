/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * service feature table keeps the URL it is made from and the feature request mode it is given
 * before it loads.
 * Where the engine would talk to the feature service, the stand-in does the plain transfer over
 * HTTP: populating the table queries the service (the where clause as given, every field) and
 * holds the features that it answers; a feature's new attachments wait on the feature until
 * applyEdits sends each to the service (addAttachment); fetching a feature's attachments asks the
 * service for their list, and an attachment's data for its bytes (attachments/<id>). A populated
 * feature, and one that identify found (ShadowCoreFeatureLayers), carries the attributes and the
 * geometry that the service answered, each value typed from its JSON: text as a String, a whole
 * number as an Integer (a Long where larger: dates), another number as a Double. The engine itself
 * is not rebuilt: no local cache, no edits but attachments, no edit results. Each operation
 * is a core task that runs on one background thread and is done when the transfer ends; a failed
 * request fails it with an ArcGISRuntimeException, as the engine's tasks fail. Without this shadow
 * the stand-in answers an undefined mode, and the Java layer refuses the query with an
 * IllegalStateException that no real engine gives. A test that uploads lists ShadowCoreFeatureTable
 * (its parent: updateFeature) and QueryParameters (the where clause) beside it.
 */
package runtimecore;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeature;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreAttachment;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreFeatureQueryResult;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreIdentifyLayerResult;
import com.esri.arcgisruntime.internal.jni.CoreIterator;
import com.esri.arcgisruntime.internal.jni.CoreQueryParameters;
import com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.internal.jni.ReadyCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable")
public class ShadowCoreServiceFeatureTable extends ShadowCoreFeatureTable {

  private static final Map<Long, Integer> MODES = new ConcurrentHashMap<>();
  private static final Map<Long, String> URLS = new ConcurrentHashMap<>();
  /** Handles start high, away from the other shadows' handles. */
  private static final AtomicLong NEXT = new AtomicLong(0x5F000000L);
  private static final ExecutorService TRANSFERS = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "runtimecore-transfer");
    thread.setDaemon(true);
    return thread;
  });
  private static final OkHttpClient HTTP = new OkHttpClient();

  @RealObject private CoreServiceFeatureTable table;
  /** The features that populating this table gave: applyEdits sends their new attachments. */
  private final List<Feature> features = new CopyOnWriteArrayList<>();

  @Implementation
  protected static long nativeCreate(String url) {
    long handle = NEXT.incrementAndGet();
    URLS.put(handle, url);
    return handle;
  }

  @Implementation
  protected static void nativeSetFeatureRequestMode(long handle, int mode) {
    // As the engine, a loaded table keeps the mode it loaded with (ShadowCoreFeatureTable notes the load).
    if (!LOADED.contains(handle)) MODES.put(handle, mode);
  }

  @Implementation
  protected static int nativeGetFeatureRequestMode(long handle) {
    return MODES.getOrDefault(handle, 0);
  }

  @Implementation
  protected CoreTask populateFromServiceAsync(CoreQueryParameters queryParameters, boolean value, CoreVector fields) {
    String url = URLS.get(table.getHandle());
    Object parameters = queryParameters == null ? null : Shadow.extract(queryParameters);
    String where = parameters instanceof QueryParameters ? ((QueryParameters) parameters).where : "";
    return new Task(() -> {
      JsonObject answer = send(new Request.Builder().url(HttpUrl.get(url + "/query").newBuilder()
          .addQueryParameter("where", where).addQueryParameter("outFields", "*").addQueryParameter("f", "json").build()));
      String idField = answer.has("objectIdFieldName") ? answer.get("objectIdFieldName").getAsString() : "objectid";
      List<CoreElement> found = new ArrayList<>();
      for (JsonElement feature : answer.getAsJsonArray("features")) {
        Feature populated = new Feature(url, feature.getAsJsonObject().getAsJsonObject("attributes").get(idField).getAsLong(),
            feature.getAsJsonObject());
        features.add(populated);
        found.add(new Element(ElementType.FEATURE, populated));
      }
      return new Element(null, new QueryResult(found));
    });
  }

  @Implementation
  protected CoreTask applyEditsAsync() {
    return new Task(() -> {
      for (Feature feature : features) {
        feature.sendAttachments();
      }
      return new Element(null, null);
    });
  }

  /** Sends a request to the service; its JSON answer, or its error as the engine raises it. */
  static JsonObject send(Request.Builder request) {
    try (Response response = HTTP.newCall(request.build()).execute()) {
      JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
      if (answer.has("error")) {
        JsonObject error = answer.getAsJsonObject("error");
        throw new ArcGISRuntimeException(error.get("code").getAsInt(), ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER,
            error.get("message").getAsString(), null, null);
      }
      return answer;
    } catch (IOException e) {
      throw new ArcGISRuntimeException(2, ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER, e.getMessage(), null, e);
    }
  }

  /** The bytes that the service answers to a request. */
  static byte[] download(String url) {
    try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
      if (!response.isSuccessful()) {
        throw new ArcGISRuntimeException(response.code(), ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER, response.message(), null, null);
      }
      return response.body().bytes();
    } catch (IOException e) {
      throw new ArcGISRuntimeException(2, ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER, e.getMessage(), null, e);
    }
  }

  /** The where clause of native query parameters. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreQueryParameters")
  public static class QueryParameters {
    private String where = "";

    @Implementation
    protected void setWhereClause(String whereClause) {
      where = whereClause;
    }
  }

  /** A core task whose work runs on the transfer thread; done when the work ends, with its element or its failure. */
  static final class Task extends CoreTask {
    private ReadyCallback callback;
    private volatile boolean done;
    private CoreElement result;
    private RuntimeException error;

    Task(Callable<CoreElement> work) {
      TRANSFERS.execute(() -> {
        try {
          result = work.call();
        } catch (RuntimeException e) {
          error = e;
        } catch (Exception e) {
          error = new ArcGISRuntimeException(2, ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER, e.getMessage(), null, e);
        }
        ReadyCallback ready;
        synchronized (this) {
          done = true;
          ready = callback;
        }
        if (ready != null) {
          ready.onReady();
        }
      });
    }

    @Override
    public synchronized void setTaskCompletedCallback(ReadyCallback readyCallback) {
      callback = readyCallback;
    }

    @Override
    public boolean isDone() {
      return done;
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    @Override
    public boolean cancel() {
      return false;
    }

    @Override
    public com.esri.arcgisruntime.internal.jni.CoreError getError() {
      return null;
    }

    /** The work's element; a failed work throws here, and the future that asks fails with it. */
    @Override
    public CoreElement getResult() {
      if (error != null) {
        throw error;
      }
      return result;
    }
  }

  /** A core element holding a feature, an attachment, a query result, an array, a vector, an identify result, a preplanned area, a map, text or bytes. */
  static final class Element extends CoreElement {
    private final ElementType type;
    private final Object value;

    Element(ElementType type, Object value) {
      this.type = type;
      this.value = value;
    }

    @Override
    public ElementType getObjectType() {
      return type == null ? ElementType.NONE : type;
    }

    @Override
    public CoreFeature getFeature() {
      return (CoreFeature) value;
    }

    @Override
    public CoreAttachment getAttachment() {
      return (CoreAttachment) value;
    }

    @Override
    public CoreFeatureQueryResult getFeatureQueryResult() {
      return (CoreFeatureQueryResult) value;
    }

    @Override
    public CoreArray getArray() {
      return (CoreArray) value;
    }

    @Override
    public CoreVector getVector() {
      return (CoreVector) value;
    }

    @Override
    public CoreIdentifyLayerResult getIdentifyLayerResult() {
      return (CoreIdentifyLayerResult) value;
    }

    @Override
    public com.esri.arcgisruntime.internal.jni.CorePreplannedMapArea getPreplannedMapArea() {
      return (com.esri.arcgisruntime.internal.jni.CorePreplannedMapArea) value;
    }

    @Override
    public com.esri.arcgisruntime.internal.jni.CoreMap getMap() {
      return (com.esri.arcgisruntime.internal.jni.CoreMap) value;
    }

    @Override
    public String getString() {
      return (String) value;
    }

    @Override
    public int getInt32() {
      return (Integer) value;
    }

    @Override
    public Long getInt64() {
      return (Long) value;
    }

    @Override
    public double getFloat64() {
      return (Double) value;
    }

    @Override
    public byte[] getByteArray() {
      return (byte[]) value;
    }
  }

  /** A list of elements, as a query result's iterator and as an array. */
  static final class QueryResult extends CoreFeatureQueryResult {
    private final List<CoreElement> elements;

    QueryResult(List<CoreElement> elements) {
      this.elements = elements;
    }

    @Override
    public CoreIterator getIterator() {
      return new CoreIterator() {
        private int next;

        @Override
        public boolean hasNext() {
          return next < elements.size();
        }

        @Override
        public CoreElement next() {
          return elements.get(next++);
        }

        @Override
        public void dispose() {
        }
      };
    }

    CoreArray array() {
      return new CoreArray() {
        @Override
        public long getSize() {
          return elements.size();
        }

        @Override
        public CoreElement getElement(int index) {
          return elements.get(index);
        }
      };
    }
  }

  /**
   * A feature of the service at [url], known by its object id, with the attachments added since the last applyEdits
   * and its service JSON: its attributes and its geometry.
   */
  static final class Feature extends CoreArcGISFeature {
    private final String url;
    private final long objectId;
    private final JsonObject json;
    private final List<Attachment> added = new CopyOnWriteArrayList<>();

    Feature(String url, long objectId, JsonObject json) {
      this.url = url;
      this.objectId = objectId;
      this.json = json;
    }

    @Override
    public CoreDictionary getAttributes() {
      return json == null ? super.getAttributes() : new Attributes(json.getAsJsonObject("attributes"));
    }

    @Override
    public CoreGeometry getGeometry() {
      return json == null || !json.has("geometry") ? super.getGeometry()
          : com.esri.arcgisruntime.geometry.Geometry.fromJson(json.get("geometry").toString()).getInternal();
    }

    @Override
    public CoreTask addAttachment(String name, String contentType, byte[] data) {
      Attachment attachment = new Attachment(-1 - added.size(), name, contentType, data.length);
      attachment.data = data;
      added.add(attachment);
      return new Task(() -> new Element(ElementType.ATTACHMENT, attachment));
    }

    void sendAttachments() {
      for (Attachment attachment : added) {
        send(new Request.Builder().url(url + "/" + objectId + "/addAttachment").post(new MultipartBody.Builder()
            .setType(MultipartBody.FORM).addFormDataPart("f", "json")
            .addFormDataPart("attachment", attachment.name, RequestBody.create(attachment.data, MediaType.parse(attachment.contentType)))
            .build()));
        added.remove(attachment);
      }
    }

    @Override
    public CoreTask fetchAttachments() {
      return new Task(() -> {
        JsonObject answer = send(new Request.Builder().url(url + "/" + objectId + "/attachments?f=json"));
        List<CoreElement> attachments = new ArrayList<>();
        for (JsonElement info : answer.getAsJsonArray("attachmentInfos")) {
          JsonObject item = info.getAsJsonObject();
          Attachment attachment = new Attachment(item.get("id").getAsLong(),
              item.get("name").getAsString(), item.get("contentType").getAsString(), item.get("size").getAsLong());
          attachment.dataUrl = url + "/" + objectId + "/attachments/" + attachment.id;
          attachments.add(new Element(ElementType.ATTACHMENT, attachment));
        }
        return new Element(ElementType.ARRAY, new QueryResult(attachments).array());
      });
    }
  }

  /** A feature's attributes, each value typed from its JSON (see value). */
  static final class Attributes extends CoreDictionary {
    private final List<CoreElement> keys = new ArrayList<>();
    private final Map<CoreElement, CoreElement> values = new java.util.IdentityHashMap<>();

    Attributes(JsonObject attributes) {
      for (Map.Entry<String, JsonElement> entry : attributes.entrySet()) {
        CoreElement key = new Element(ElementType.STRING, entry.getKey());
        keys.add(key);
        values.put(key, value(entry.getValue()));
      }
    }

    /** A JSON value's element: text as a string, a whole number as an int (a long where larger), another number as a double. */
    static Element value(JsonElement value) {
      if (value.isJsonNull()) {
        return new Element(null, null);
      }
      String text = value.getAsString();
      if (!value.getAsJsonPrimitive().isNumber()) {
        return new Element(ElementType.STRING, text);
      } else if (!text.matches("-?\\d+")) {
        return new Element(ElementType.FLOAT64, value.getAsDouble());
      }
      long whole = Long.parseLong(text);
      return whole == (int) whole ? new Element(ElementType.INT32, (int) whole) : new Element(ElementType.INT64, whole);
    }

    @Override
    public CoreArray getKeys() {
      return new QueryResult(keys).array();
    }

    @Override
    public CoreElement at(CoreElement key) {
      return values.get(key);
    }

    @Override
    public long getSize() {
      return keys.size();
    }
  }

  /** An attachment as the service lists it, its data fetched from the service (or as added, with its data, before it is sent). */
  static final class Attachment extends CoreAttachment {
    private final long id;
    private final String name;
    private final String contentType;
    private final long size;
    private byte[] data;
    private String dataUrl;

    @Override
    public CoreTask fetchDataAsync() {
      return new Task(() -> new Element(ElementType.BUFFER, data != null ? data : download(dataUrl)));
    }

    Attachment(long id, String name, String contentType, long size) {
      this.id = id;
      this.name = name;
      this.contentType = contentType;
      this.size = size;
    }

    @Override
    public long getId() {
      return id;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getContentType() {
      return contentType;
    }

    @Override
    public long getSize() {
      return size;
    }

    @Override
    public boolean hasFetchedData() {
      return data != null;
    }
  }
}
