package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreLoadable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/**
 * What the picture symbols and picture symbol layers share: the image's URI, its credential and
 * request configuration, and the loading of the image, which the core asks for through requests.
 */
public abstract class PictureImpl implements Loadable {

  private final CoreLoadable mCoreLoadable;
  private final LoadableDelegate mLoadableInner;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private final String mUri;
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;

  PictureImpl(CoreLoadable coreLoadable, String uri, RequestConfiguration requestConfiguration) {
    mCoreLoadable = coreLoadable;
    mUri = uri;
    mRequestConfiguration = requestConfiguration;
    mLoadableInner = new LoadableDelegate(this, coreLoadable, this::submitRequest);
  }

  /**
   * Carries out a request that the core picture raises, for the given picture.
   */
  public static void onRequestRequired(PictureImpl picture, CoreRequest request) {
    picture.submitRequest(request);
  }

  private void submitRequest(CoreRequest request) {
    mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), mCredential, mRequestConfiguration));
  }

  /**
   * The image of the core symbol, or null before it has loaded.
   */
  public abstract CoreImage getImage();

  /**
   * The encoded bytes of the image, or null before it has loaded.
   */
  public byte[] getImageData() {
    CoreImage image = getImage();
    return image != null ? image.getEncodedBuffer() : null;
  }

  public String getUri() {
    return mUri;
  }

  public Credential getCredential() {
    return mCredential;
  }

  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }
}
