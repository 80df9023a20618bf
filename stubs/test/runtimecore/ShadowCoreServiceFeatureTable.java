/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * service feature table keeps the URL it is made from and the feature request mode it is given
 * before it loads.
 * Where the engine would talk to the feature service, the stand-in does the plain transfer over
 * HTTP: populating the table queries the service (the where clause as given, every field) and
 * holds the features that it answers; the features added to the table (ShadowCoreFeatureTable)
 * wait there until applyEdits sends them to the service (addFeatures, their attributes and
 * geometry as service JSON), takes each stored one's object id, global id and the fields that the
 * service set (a query of its object id), and answers an edit result for each (its object id and
 * global id, or the service's error); a feature's new attachments wait on the feature until
 * applyEdits sends each to the service (addAttachment); fetching a feature's attachments asks the
 * service for their list, and an attachment's data for its bytes (attachments/<id>). A populated
 * feature, and one that identify found (ShadowCoreFeatureLayers), carries the attributes and the
 * geometry that the service answered, each value typed from its JSON: text as a String, a whole
 * number as an Integer (a Long where larger: dates), another number as a Double. The engine itself
 * is not rebuilt: no local cache, no updates or deletes. Each request carries the token of the credential that the
 * SDK's credential cache holds for the portal at the root of the service's host (as a server federated with the
 * signed-in portal takes that portal's credential), none where it holds none. Each operation
 * is a core task that runs on one background thread and is done when the transfer ends; a failed
 * request fails it with an ArcGISRuntimeException, as the engine's tasks fail. Without this shadow
 * the stand-in answers an undefined mode, and the Java layer refuses the query with an
 * IllegalStateException that no real engine gives. A test that uploads lists ShadowCoreFeatureTable
 * (its parent: updateFeature, createFeature, addFeatures) and QueryParameters (the where clause)
 * beside it; one that adds features lists Values, Dictionary and Vector (the Java values that a
 * created feature and the list of features to add are made of: CoreElement, CoreDictionary and
 * CoreVector, whose other shadows it then can't list) and ShadowCoreGeometries' Point and Geometry.
 */
package runtimecore;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils;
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
import com.esri.arcgisruntime.security.AuthenticationManager;
import com.esri.arcgisruntime.security.Credential;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import okhttp3.FormBody;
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
  static final Map<Long, String> URLS = new ConcurrentHashMap<>();
  /** Handles start high, away from the other shadows' handles. */
  private static final AtomicLong NEXT = new AtomicLong(0x5F000000L);
  private static final ExecutorService TRANSFERS = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "runtimecore-transfer");
    thread.setDaemon(true);
    return thread;
  });
  private static final OkHttpClient HTTP = new OkHttpClient();

  @RealObject private CoreServiceFeatureTable table;
  /** The features that populating this table gave, and those that applyEdits added: applyEdits sends their new attachments. */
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
      JsonObject answer = send(query(url, where));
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

  /**
   * Sends the features added since the last call to the service (addFeatures), then every feature's new attachments;
   * answers an edit result for each added feature, in the order added.
   */
  @Implementation
  protected CoreTask applyEditsAsync() {
    String url = URLS.get(table.getHandle());
    return new Task(() -> {
      List<CoreElement> results = new ArrayList<>();
      if (!added.isEmpty()) {
        JsonArray sent = new JsonArray();
        added.forEach(feature -> sent.add(feature.json));
        JsonArray answers = send(new Request.Builder().url(url + "/addFeatures")
            .post(new FormBody.Builder().add("f", "json").add("features", sent.toString()).build())).getAsJsonArray("addResults");
        for (int i = 0; i < answers.size(); i++) {
          JsonObject answer = answers.get(i).getAsJsonObject();
          if (answer.get("success").getAsBoolean()) {
            added.get(i).stored(answer.get("objectId").getAsLong(), answer.get("globalId").getAsString());
            features.add(added.get(i));
          }
          results.add(new Element(ElementType.FEATUREEDITRESULT, new EditResult(answer)));
        }
        added.clear();
      }
      for (Feature feature : features) {
        feature.sendAttachments();
      }
      return new Element(ElementType.ARRAY, new QueryResult(results).array());
    });
  }

  /** The query of the service's features that a where clause selects, every field. */
  static Request.Builder query(String url, String where) {
    return new Request.Builder().url(HttpUrl.get(url + "/query").newBuilder()
        .addQueryParameter("where", where).addQueryParameter("outFields", "*").addQueryParameter("f", "json").build());
  }

  /** Sends a request to the service; its JSON answer, or its error as the engine raises it. */
  static JsonObject send(Request.Builder request) {
    try (Response response = HTTP.newCall(withToken(request.build())).execute()) {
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

  /**
   * The request with the token (in its query) of the credential that the SDK's credential cache holds for the portal at
   * the root of the request's host, or as it is where the cache holds none.
   */
  static Request withToken(Request request) {
    String portal = request.url().resolve("/").toString();
    Credential credential = AuthenticationManager.CredentialCache.getCredential(portal);
    try {
      String token = credential == null ? null : ResponseUtils.getToken(portal + "sharing/rest", credential);
      return token == null ? request : request.newBuilder().url(request.url().newBuilder().addQueryParameter("token", token).build()).build();
    } catch (IOException e) {
      throw new ArcGISRuntimeException(2, ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER, e.getMessage(), null, e);
    }
  }

  /** The bytes that the service answers to a request. */
  static byte[] download(String url) {
    try (Response response = HTTP.newCall(withToken(new Request.Builder().url(url).build())).execute()) {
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

  /** Native elements made from Java values (a feature's attributes as it is created, a feature added to a list). */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreElement")
  public static class Values {
    @Implementation
    protected static CoreElement createEmpty() {
      return new Element(null, null);
    }

    @Implementation
    protected static CoreElement fromString(String value) {
      return new Element(ElementType.STRING, value);
    }

    @Implementation
    protected static CoreElement fromInt32(int value) {
      return new Element(ElementType.INT32, value);
    }

    @Implementation
    protected static CoreElement fromInt64(Long value) {
      return new Element(ElementType.INT64, value);
    }

    @Implementation
    protected static CoreElement fromFloat64(double value) {
      return new Element(ElementType.FLOAT64, value);
    }

    @Implementation
    protected static CoreElement fromFeature(CoreFeature feature) {
      return new Element(ElementType.FEATURE, feature);
    }
  }

  /** A native dictionary made from Java values: a created feature's attributes, as its service JSON. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreDictionary")
  public static class Dictionary {
    final JsonObject entries = new JsonObject();

    @Implementation
    protected void insert(CoreElement key, CoreElement value) {
      entries.add(key.getString(), ((Element) value).json());
    }
  }

  /** A native vector made from Java values: the features to add. */
  @Implements(className = "com.esri.arcgisruntime.internal.jni.CoreVector")
  public static class Vector {
    final List<CoreElement> elements = new ArrayList<>();

    @Implementation
    protected void add(CoreElement element) {
      elements.add(element);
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
    public com.esri.arcgisruntime.internal.jni.CoreFeatureEditResult getFeatureEditResult() {
      return (com.esri.arcgisruntime.internal.jni.CoreFeatureEditResult) value;
    }

    /** The value as service JSON. */
    JsonElement json() {
      return value == null ? JsonNull.INSTANCE : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive((String) value);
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
    private long objectId;
    final JsonObject json;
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

    /** The feature as the service stored it: its object id and global id, and the fields that the service set (its query). */
    void stored(long id, String globalId) {
      objectId = id;
      JsonObject attributes = json.getAsJsonObject("attributes");
      attributes.addProperty("objectid", id);
      attributes.addProperty("GlobalID", globalId);
      for (JsonElement feature : send(query(url, "objectid = " + id)).getAsJsonArray("features")) {
        feature.getAsJsonObject().getAsJsonObject("attributes").entrySet().forEach(entry -> attributes.add(entry.getKey(), entry.getValue()));
      }
    }

    /** The feature holds what its table knows of it already. */
    @Override
    public boolean refresh() {
      return true;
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

  /** A feature's attributes, as its service JSON holds them now, each value typed from its JSON (see value). */
  static final class Attributes extends CoreDictionary {
    private final JsonObject attributes;

    Attributes(JsonObject attributes) {
      this.attributes = attributes;
    }

    @Override
    public CoreArray getKeys() {
      List<CoreElement> keys = new ArrayList<>();
      attributes.keySet().forEach(key -> keys.add(new Element(ElementType.STRING, key)));
      return new QueryResult(keys).array();
    }

    @Override
    public CoreElement at(CoreElement key) {
      return value(attributes.get(key.getString()));
    }

    @Override
    public long getSize() {
      return attributes.size();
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
  }

  /** The service's answer to one added feature: its object id and global id, or its error. */
  static final class EditResult extends com.esri.arcgisruntime.internal.jni.CoreFeatureEditResult {
    private final JsonObject answer;

    EditResult(JsonObject answer) {
      this.answer = answer;
    }

    @Override
    public long getObjectId() {
      return answer.get("objectId").getAsLong();
    }

    @Override
    public String getGlobalId() {
      return answer.has("globalId") ? answer.get("globalId").getAsString() : null;
    }

    @Override
    public boolean getCompletedWithErrors() {
      return !answer.get("success").getAsBoolean();
    }

    @Override
    public com.esri.arcgisruntime.internal.jni.CoreError getError() {
      JsonObject error = answer.getAsJsonObject("error");
      return error == null ? null : new com.esri.arcgisruntime.internal.jni.CoreError() {
        @Override
        public int getCode() {
          return error.get("code").getAsInt();
        }

        @Override
        public com.esri.arcgisruntime.internal.jni.ErrorSource getDomain() {
          return com.esri.arcgisruntime.internal.jni.ErrorSource.ARCGISSERVER;
        }

        @Override
        public String getMessage() {
          return error.get("description").getAsString();
        }
      };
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
