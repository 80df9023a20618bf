package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreElevationSource;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/**
 * An ElevationSource provides elevation data.
 */
public abstract class ElevationSource implements Loadable, RemoteResource {

  private final CoreElevationSource mCoreElevationSource;

  /**
   * The loadable delegate both drives loading and receives the core request callbacks.
   */
  private final LoadableDelegate mLoadableInner;

  /**
   * Credential and request configuration live only on this wrapper, not in the core object.
   * Subclasses supply them by passing themselves as the RemoteResource.
   */
  private Credential mCredential;

  private RequestConfiguration mRequestConfiguration;

  public ElevationSource(CoreElevationSource coreElevationSource) {
    mCoreElevationSource = coreElevationSource;

    // create loadable delegate
    mLoadableInner = new LoadableDelegate(this, mCoreElevationSource, this::onCoreRequestRequired);
  }

  /**
   * Static entry point, so code outside this class can route a core request to the subclass
   * handler.
   */
  public static void dispatchRequest(ElevationSource elevationSource, CoreRequest coreRequest) {
    elevationSource.onCoreRequestRequired(coreRequest);
  }

  /**
   * Private bridge, so both the delegate callback and dispatchRequest reach the same abstract
   * handler.
   */
  private void onCoreRequestRequired(CoreRequest request) {
    handleRequest(request);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener listener to be called when the load is complete
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener to be notified when this has changed status
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  // handles a request coming from the core elevation source
  public abstract void handleRequest(CoreRequest coreRequest);

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the internal object that is wrapped by this ElevationSource instance.
   *
   * @return the wrapped object
   */
  public CoreElevationSource getInternal() {
    return mCoreElevationSource;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns the name of the elevation source.
   *
   * @return the name of the elevation source
   */
  public String getName() {
    return mCoreElevationSource.getName();
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets whether the elevation source is enabled.
   *
   * @return {@code true} if the elevation source is enabled
   */
  public boolean isEnabled() {
    // The enabled flag is stored in the core object, so every wrapper of the same core object sees
    // the same value.
    return mCoreElevationSource.isEnabled();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * {@inheritDoc}
   *
   * @param listener the listener to remove
   * @return {@code true} if successfully removed, {@code false} if not found
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener the listener to remove
   * @return {@code true} if successfully removed, {@code false} if not found
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public void setCredential(Credential credential) {
    // Stored on this wrapper only. Subclasses that pass themselves as the RemoteResource make it
    // apply to their requests.
    mCredential = credential;
  }

  /**
   * Sets whether the elevation source is enabled.
   *
   * @param enabled {@code true} to enable the elevation source; {@code false} to disable
   */
  public void setEnabled(boolean enabled) {
    // Written straight to the core object, with no copy kept on this wrapper.
    mCoreElevationSource.setEnabled(enabled);
  }

  /**
   * Sets the name of the elevation source.
   *
   * @param name name of the elevation source
   */
  public void setName(String name) {
    mCoreElevationSource.setName(name);
  }

  /**
   * {@inheritDoc}
   * <p>
   * The request configuration will be used when requesting this resource online.
   *
   * @see #setCredential(Credential)
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration configuration) {
    mRequestConfiguration = configuration;
  }

}
