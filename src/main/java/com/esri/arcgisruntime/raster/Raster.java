package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.data.RequestForwarder;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRaster;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * A raster - a two-dimensional array of picture elements (pixels).
 */
public class Raster implements Loadable {

  public String mPath;
  private RasterFunction mRasterFunction;
  private final LoadableDelegate mLoadableInner;
  private final RequestRequiredListener mCoreRequestRequiredCallbackListener = new RequestForwarder(this, 14);

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private final CoreRaster mCoreRaster;

  private static CoreRaster createCoreRasterFromFunction(RasterFunction rasterFunction) {

    ArgumentChecks.checkNotNull(rasterFunction, "rasterFunction");
    return new CoreRaster(rasterFunction.getInternal());
  }

  private static CoreRaster createCoreRasterFromPath(String imageFilePath) {

    ArgumentChecks.checkNotEmpty(imageFilePath, "path");
    return new CoreRaster(imageFilePath);
  }

  /**
   * Wraps an existing core raster. The path and raster function fields stay null here and are read
   * from the core object on first use. The delegate gets the forwarder so that requests raised by
   * the core raster reach this instance.
   */
  public Raster(CoreRaster coreRaster) {

    mCoreRaster = coreRaster;
    mLoadableInner = new LoadableDelegate(this, mCoreRaster, mCoreRequestRequiredCallbackListener);
  }

  /**
   * Creates a raster using the given raster function.
   *
   * @param rasterFunction the raster function for this raster
   */
  public Raster(RasterFunction rasterFunction) {
    // The helper runs inside this(...), so a null function is rejected before any core raster is
    // created.
    this(createCoreRasterFromFunction(rasterFunction));
    mRasterFunction = rasterFunction;
  }

  /**
   * Creates a raster using a local path or URI.
   *
   * @param imageFilePath the path to the file in local disk or URI of the raster
   */
  public Raster(String imageFilePath) {
    // As with the function constructor, the path check runs before the core raster is built, so an
    // empty path never reaches the core object.
    this(createCoreRasterFromPath(imageFilePath));
    mPath = imageFilePath;
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {

    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {

    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {

    mLoadableInner.cancelLoad();
  }

  /**
   * Returns the internal Core version of this object.
   *
   * @return the internal Core version of this object
   */
  public CoreRaster getInternal() {

    return mCoreRaster;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {

    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {

    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the path of this raster.
   *
   * @return the path of this raster
   */
  public String getPath() {

    // Built from a core raster, the path is fetched once and cached. If core returns null, nothing
    // is cached and core is asked again on the next call.
    if (mPath == null) {
      mPath = mCoreRaster.getPath();
    }
    return mPath;
  }

  /**
   * Gets the raster function of this raster, or null if it has none.
   *
   * @return the raster function
   */
  public RasterFunction getRasterFunction() {

    // createFromInternal maps a null core function to null. A raster without a function therefore
    // queries core on every call instead of caching the result.
    if (mRasterFunction == null) {
      mRasterFunction = RasterFunction.createFromInternal(mCoreRaster.getFunction());
    }
    return mRasterFunction;
  }

  @Override
  public void loadAsync() {

    mLoadableInner.loadAsync();
  }

  /**
   * Handles a request required by the Core raster.
   *
   * @param request the request to handle
   */
  public void onRequestRequired(CoreRequest request) {

    // The challenge info carries only the request URL; the other two fields are passed as null.
    mRequestHandler.submit(request, new AuthChallengeInfo(request.getUrl(), null, null));
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {

    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {

    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {

    mLoadableInner.retryLoadAsync();
  }

  private void dispatchRequest(CoreRequest coreRequest) {

    onRequestRequired(coreRequest);
  }

  /**
   * Static entry point that lets the forwarder reach the private dispatch method.
   */
  public static void onRequestRequired(Raster service, CoreRequest coreRequest) {
    service.dispatchRequest(coreRequest);
  }

  /**
   * Null maps to null so that core results can be passed straight through.
   */
  public static Raster createFromInternal(CoreRaster coreRaster) {
    return coreRaster != null ? new Raster(coreRaster) : null;
  }
}
