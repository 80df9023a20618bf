package com.esri.arcgisruntime.symbology;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.symbology.PictureMarkerSymbolLayerImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.DrawableConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.concurrent.Callable;

/**
 * A marker symbol layer whose symbol source is an image (PNG, JPEG, GIF, and so on).
 * <br/>
 * Use {@link #createAsync(BitmapDrawable)} to create a PictureMarkerSymbolLayer from a {@link BitmapDrawable}, or
 * {@link #PictureMarkerSymbolLayer(String)} to create one from a URL or resource name.
 */
public final class PictureMarkerSymbolLayer extends MarkerSymbolLayer implements Loadable, RemoteResource {

  /**
   * Holds all loadable, remote-resource and tint state. Every public method except getImage
   * delegates to it.
   */
  private final PictureMarkerSymbolLayerImpl mPictureMarkerSymbolLayerImpl;
  /**
   * Holds the drawable when the layer was created from one. Otherwise it stays null until the
   * first getImage call fills it.
   */
  private BitmapDrawable mBitmapDrawable;

  /**
   * This is the only constructor, and every path passes through it. The drawable may be null.
   */
  private PictureMarkerSymbolLayer(PictureMarkerSymbolLayerImpl impl, BitmapDrawable drawable) {
    // The base class receives the core symbol layer held by the impl.
    super(impl.getCoreSymbolLayer());
    mPictureMarkerSymbolLayerImpl = impl;
    mBitmapDrawable = drawable;
  }

  /**
   * Constructs an instance of PictureMarkerSymbolLayer from a given {@code uriOrName}. The {@code uriOrName} is either
   * a URL representing an image hosted on a server or the name of a resource in an Android package, such as
   * {@code "app/images/dog_icon.png"}.
   *
   * @param uriOrName represents an image hosted on a server or the name of a resource in an Android package
   */
  public PictureMarkerSymbolLayer(String uriOrName) {
    // With no drawable, getImage converts the core image on first use.
    this(new PictureMarkerSymbolLayerImpl(uriOrName), null);
  }

  /**
   * Creates a PictureMarkerSymbolLayer instance asynchronously from a {@code drawable}.
   *
   * @param drawable to be used to construct the symbol layer
   * @return a Future that resolves to a new PictureMarkerSymbolLayer instance
   * @throws IllegalArgumentException if parameter {@code drawable} is null
   */
  public static ListenableFuture<PictureMarkerSymbolLayer> createAsync(final BitmapDrawable drawable) {
    // The null check runs on the calling thread, so a null drawable throws before anything is
    // scheduled.
    ArgumentChecks.checkNotNull(drawable, "drawable");

    CallableListenableFuture<PictureMarkerSymbolLayer> future = new CallableListenableFuture<>(new Callable<PictureMarkerSymbolLayer>() {

      @Override
      public PictureMarkerSymbolLayer call() {
        // The drawable-to-bytes conversion and native image creation run on the background
        // executor.
        CoreImage coreImage = new CoreImage(DrawableConverter.toBytes(drawable));
        // The finally block disposes this local image handle whether construction succeeds or
        // throws.
        try {
          // Passing the drawable makes getImage return the caller's object rather than a
          // conversion.
          return new PictureMarkerSymbolLayer(
              new PictureMarkerSymbolLayerImpl(new CorePictureMarkerSymbolLayer(coreImage)), drawable);
        } finally {
          coreImage.dispose();
        }
      }
    });
    // Work is queued before the future is returned to the caller.
    BackgroundExecutor.getInstance().submit(future);
    return future;
  }

  /**
   * Creates and returns a PictureMarkerSymbolLayer from a CorePictureMarkerSymbolLayer.
   *
   * @param internalPictureMarkerSymbolLayer internal native
   * @return a new instance of PictureMarkerSymbolLayer
   */
  public static PictureMarkerSymbolLayer createFromInternal(CorePictureMarkerSymbolLayer internalPictureMarkerSymbolLayer) {
    PictureMarkerSymbolLayerImpl impl = PictureMarkerSymbolLayerImpl.createFromInternal(internalPictureMarkerSymbolLayer);
    // Wrapping an existing core layer has no drawable. getImage converts the core image lazily.
    return new PictureMarkerSymbolLayer(impl, null);
  }

  /**
   * Adds a listener for when this object has finished loading.
   *
   * @param listener a listener to add
   * @see #removeDoneLoadingListener(Runnable)
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mPictureMarkerSymbolLayerImpl.addDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener {@inheritDoc}
   * @see #removeLoadStatusChangedListener(LoadStatusChangedListener)
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mPictureMarkerSymbolLayerImpl.addLoadStatusChangedListener(listener);
  }

  /**
   * Cancels a load in progress on the current object.
   *
   * @see #loadAsync()
   */
  @Override
  public void cancelLoad() {
    mPictureMarkerSymbolLayerImpl.cancelLoad();
  }

  /**
   * {@inheritDoc}
   *
   * @return the credential associated with this object
   * @see #setCredential(Credential)
   */
  @Override
  public Credential getCredential() {
    return mPictureMarkerSymbolLayerImpl.getCredential();
  }

  /**
   * Gets a BitmapDrawable that is the image of this symbol layer. If a {@link BitmapDrawable} was used in constructing
   * the symbol layer it will be returned; otherwise one is created from the symbol layer's image on the first call.
   * Subsequent calls to this method return the same object.
   *
   * @return a BitmapDrawable that is the image used for the marker symbol.
   * @param resources could be null,or it would be used to load bitmap
   */
  public BitmapDrawable getImage(Resources resources) {
    // The conversion runs only on the first call. Resources are used only then, and later calls
    // return the cached drawable unchanged.
    if (mBitmapDrawable == null) {
      CoreImage internalImage = mPictureMarkerSymbolLayerImpl.getImage();
      mBitmapDrawable = DrawableConverter.toBitmapDrawable(internalImage, resources);
    }
    return mBitmapDrawable;
  }

  /**
   * Returns the load error, if failed to load, otherwise null.
   *
   * @return the load error object, which is null unless the {@link #getLoadStatus() load status} is {@link
   * LoadStatus#FAILED_TO_LOAD failed to load}
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mPictureMarkerSymbolLayerImpl.getLoadError();
  }

  /**
   * Gets the current loading status.
   *
   * @return the current loading status
   * @see #loadAsync()
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mPictureMarkerSymbolLayerImpl.getLoadStatus();
  }

  /**
   * {@inheritDoc}
   *
   * @return {@inheritDoc}
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mPictureMarkerSymbolLayerImpl.getRequestConfiguration();
  }

  /**
   * Gets the solid tint color to be applied to the symbol image.
   *
   * @return the tint color for the symbol
   * @see #setTintColor(int)
   */
  public int getTintColor() {
    // Converts the core color representation back to the int color accepted by setTintColor.
    return CoreTypeConverter.fromCore(mPictureMarkerSymbolLayerImpl.getTintColor());
  }

  /**
   * Returns the uniform resource identifier (URI) used to specify the location of the loadable item.
   *
   * @return the uniform resource identifier (URI) used to specify the location of the loadable item
   */
  @Override
  public String getUri() {
    return mPictureMarkerSymbolLayerImpl.getUri();
  }

  /**
   * Loads this object asynchronously.
   * <p>
   * Use {@link #getLoadStatus()} to detect when the object has finished loading or failed to load.
   * <br/>
   * In the case of a failure, use {@link #getLoadError()} to obtain the error.
   * <br/>
   * Use {@link #cancelLoad()} to cancel the current load job.
   *
   * @see #cancelLoad()
   */
  @Override
  public void loadAsync() {
    mPictureMarkerSymbolLayerImpl.loadAsync();
  }

  /**
   * Removes the given {@code runnable} as a listener for when this object has finished loading.
   *
   * @param runnable object to remove from the listener list
   * @return true if successful
   * @see #addDoneLoadingListener(Runnable)
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mPictureMarkerSymbolLayerImpl.removeDoneLoadingListener(runnable);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener the listener to be removed.
   * @return true if the load status listener was removed.
   * @see #addLoadStatusChangedListener(LoadStatusChangedListener)
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mPictureMarkerSymbolLayerImpl.removeLoadStatusChangedListener(listener);
  }

  /**
   * Retries loading this object asynchronously after a failed load.
   *
   * @see #getLoadError()
   * @see #loadAsync()
   */
  @Override
  public void retryLoadAsync() {
    mPictureMarkerSymbolLayerImpl.retryLoadAsync();
  }

  /**
   * {@inheritDoc}
   *
   * @param credential {@inheritDoc}
   * @see #getCredential()
   */
  @Override
  public void setCredential(Credential credential) {
    mPictureMarkerSymbolLayerImpl.setCredential(credential);
  }

  /**
   * {@inheritDoc}
   *
   * @param requestConfiguration {@inheritDoc}
   * @see #getRequestConfiguration()
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mPictureMarkerSymbolLayerImpl.setRequestConfiguration(requestConfiguration);
  }

  /**
   * Sets the solid tint color to be applied to the symbol image.
   *
   * @param tintColor the tint color for this image symbol layer
   * @see #getTintColor()
   */
  public void setTintColor(int tintColor) {
    // The int color is converted to the core representation before storing.
    mPictureMarkerSymbolLayerImpl.setTintColor(CoreTypeConverter.toCore(tintColor));
  }
}
