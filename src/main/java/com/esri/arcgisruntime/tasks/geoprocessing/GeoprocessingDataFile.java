package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingDataFile;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * Geoprocessing data file parameter, used to pass a local input data file to an online geoprocessing task.
 */
public class GeoprocessingDataFile extends GeoprocessingParameter implements RemoteResource {

  /**
   * This is the same instance passed to the superclass constructor.
   */
  private final CoreGeoprocessingDataFile mCoreGeoprocessingDataFile;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Kept in a field so one fixed listener reference is registered with the core object. Requests
   * it raises go to the dispatcher together with this object, which carries the credential and
   * request configuration set on it.
   */
  private final RequestRequiredListener mCoreRequestRequiredCallbackListener = request -> dispatchRequest(request);

  /**
   * These are held only on the Java side and are never passed to the core object. Both stay null
   * until their setters are called.
   */
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;

  /**
   * Constructs an instance of {@link GeoprocessingDataFile} with the provided input URL.
   *
   * @param inputUrl the Url of input file
   */
  public GeoprocessingDataFile(String inputUrl) {
    // inputUrl is checked for null in createCoreDataFile before any core object exists.
    this(createCoreDataFile(inputUrl));
  }

  /**
   * Constructs an instance of {@link GeoprocessingDataFile} with an unspecified input file.
   */

  public GeoprocessingDataFile() {
    this(new CoreGeoprocessingDataFile());
  }

  /**
   * Wraps a corresponding Core GeoprocessingDataFile instance.
   *
   * @param coreGeoprocessingDataFile the internal Core GeoprocessingDataFile instance
   */
  public GeoprocessingDataFile(CoreGeoprocessingDataFile coreGeoprocessingDataFile) {
    // Every construction path ends here, including createFromInternal, so the request listener is
    // always registered.
    super(coreGeoprocessingDataFile);
    mCoreGeoprocessingDataFile = coreGeoprocessingDataFile;
    // Field initialisers run right after super returns, so the listener field is already non-null
    // at this point.
    mCoreGeoprocessingDataFile.setRequestRequiredCallbackListener(mCoreRequestRequiredCallbackListener);
  }

  /**
   * Creates an internal Core GeoprocessingDataFile instance with the provided inputUrl.
   *
   * @param inputUrl the inputUrl of the core object
   * @return internal Core GeoprocessingDataFile to wrap
   */
  private static CoreGeoprocessingDataFile createCoreDataFile(String inputUrl) {
    ArgumentChecks.checkNotNull(inputUrl, "inputUrl");
    return new CoreGeoprocessingDataFile(inputUrl);
  }

  /**
   * Submits a request to fulfill some network activity.
   *
   * @param request the network request object
   */
  private void dispatchRequest(CoreRequest request) {
    mRequestHandler.submit(request, this);
  }

  /**
   * Provides access to the dispatchRequest method from outside this class.
   *
   * @param geoprocessingDataFile the caller object
   * @param request               the request object to dispatch
   */
  public static void handleRequest(GeoprocessingDataFile geoprocessingDataFile, CoreRequest request) {
    // A static entry point that lets code holding only the object and a request reach the private
    // dispatchRequest.
    geoprocessingDataFile.dispatchRequest(request);
  }

  /**
   * Creates a GeoprocessingDataFile object from a Core GeoprocessingDataFile object.
   *
   * @param coreGeoprocessingDataFile Core GeoprocessingDataFile to wrap
   * @return the GeoprocessingDataFile wrapping the core object
   */
  public static GeoprocessingDataFile createFromInternal(CoreGeoprocessingDataFile coreGeoprocessingDataFile) {
    return coreGeoprocessingDataFile != null ? new GeoprocessingDataFile(coreGeoprocessingDataFile) : null;
  }

  /**
   * Asynchronously downloads the output data file from the server to the local device.
   *
   * @param fileNameWithPath local path and file name for the output data file to be saved to
   * @return a listenable future for task to complete
   */
  public ListenableFuture<Void> fetchFileAsync(String fileNameWithPath) {
    // Null and empty paths are rejected before any download is started.
    ArgumentChecks.checkNotEmpty(fileNameWithPath, "fileNameWithPath");
    // The core result carries no value, so convertResult ignores the element and the future
    // completes with null on success.
    return new CoreResultFuture<Void>(mCoreGeoprocessingDataFile.fetchFile(fileNameWithPath)) {
      @Override
      public Void convertResult(CoreElement element) {
        return null;
      }
    };
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the full path to the data file.
   *
   * @return full path to the data file
   */
  public String getInputFilePath() {
    return mCoreGeoprocessingDataFile.getInputFilePath();
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns the upload id for the data file.
   *
   * @return the upload id for the data file
   */
  public String getUploadId() {
    return mCoreGeoprocessingDataFile.getUploadId();
  }

  @Override
  public String getUri() {
    // This resource exposes no URI, so RemoteResource callers always get null here.
    return null;
  }

  /**
   * Returns the URL for the downloaded output data file on the server.
   *
   * @return the URL for the downloaded output data file on the server
   */
  public String getUrl() {
    return mCoreGeoprocessingDataFile.getUrl();
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets the full path to the data file.
   *
   * @param inputFilePath full path to the data file
   */
  public void setInputFilePath(String inputFilePath) {
    // Empty strings are rejected here as well as null. The inputUrl constructor only checks for
    // null.
    ArgumentChecks.checkNotEmpty(inputFilePath, "inputFilePath");
    mCoreGeoprocessingDataFile.setInputFilePath(inputFilePath);
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Sets the upload id for the data file.
   *
   * @param uploadId the upload id for the data file
   */
  public void setUploadId(String uploadId) {
    ArgumentChecks.checkNotEmpty(uploadId, "uploadId");
    mCoreGeoprocessingDataFile.setUploadId(uploadId);
  }

  /**
   * Sets the URL of the downloaded output data file on the server.
   *
   * @param url the URL of the downloaded output data file on the server
   */
  public void setUrl(String url) {
    ArgumentChecks.checkNotEmpty(url, "url");
    mCoreGeoprocessingDataFile.setUrl(url);
  }
}
