package com.esri.arcgisruntime.symbology;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreMarkerSymbol;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbol;
import com.esri.arcgisruntime.internal.symbology.ImageDataSource;
import com.esri.arcgisruntime.internal.symbology.PictureMarkerSymbolImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.DrawableConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.concurrent.Callable;

/**
 * A {@link MarkerSymbol} that uses a picture (PNG, JPEG, GIF, and so on) as a symbol to render a {@link
 * com.esri.arcgisruntime.mapping.view.Graphic Graphic}.
 * <p>
 * There are two ways to reference a picture when you create the symbol with the {@link #PictureMarkerSymbol(String)
 * one-parameter constructor}.
 * <ul>
 * <li>You can reference a file stored on a server on the Web with a URL.</li>
 * <li>You can reference a file available in the res folder on your device. For example:
 * <pre>
 * PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol("res/drawable/nws_tornado.png");
 * </pre></li>
 * </ul>
 * <br/>
 * You can also choose to create the symbol with a {@link BitmapDrawable} as the source for the picture using
 * {@link #PictureMarkerSymbol(BitmapDrawable)} or {@link #createAsync(BitmapDrawable)}.
 */
public final class PictureMarkerSymbol extends MarkerSymbol implements Loadable, RemoteResource {

  /**
   * Holds all loadable, remote-resource and size/opacity state for this symbol. Every getter and
   * setter below delegates to it, and the base class receives its internal object.
   */
  private final PictureMarkerSymbolImpl mPictureMarkerSymbolImpl;
  /**
   * Holds the caller's drawable when the symbol was built from one. Otherwise it stays null until
   * the first getImage call fills it from the core image.
   */
  private BitmapDrawable mBitmapDrawable = null;

  /**
   * Constructs an instance of PictureMarkerSymbol from a given {@code drawable}. The opacity of the symbol is taken
   * from the alpha of the drawable. Consider using {@link #createAsync(BitmapDrawable)} instead.
   *
   * @param drawable to be used to have the symbol be constructed from. Must not be null.
   * @throws IllegalArgumentException if {@code drawable} is null
   * @see #createAsync(BitmapDrawable)
   */
  @Deprecated
  public PictureMarkerSymbol(BitmapDrawable drawable) {
    // The drawable is validated inside the static factory, which runs before the superclass
    // constructor. A null drawable is rejected with IllegalArgumentException before any fields are
    // assigned.
    this(createImplFromDrawable(drawable));
    // Keeping the caller's drawable makes getImage return that exact object instead of converting
    // the core image back.
    mBitmapDrawable = drawable;

    // Copy the opacity from BitmapDrawable.
    setOpacityFromDrawable(drawable);
  }

  private PictureMarkerSymbol(PictureMarkerSymbolImpl impl) {
    // The cast requires the impl's internal object to be a CoreMarkerSymbol. Any other type fails
    // here with ClassCastException.
    super((CoreMarkerSymbol) impl.getInternal());
    mPictureMarkerSymbolImpl = impl;
  }

  private PictureMarkerSymbol(PictureMarkerSymbolImpl impl, BitmapDrawable drawable) {
    // Chains to the single-argument constructor so the final impl field is assigned in only one
    // place.
    this(impl);
    mBitmapDrawable = drawable;

    // Copy the opacity from BitmapDrawable.
    if (drawable != null) {
      setOpacityFromDrawable(drawable);
    }
  }

  /**
   * Constructs an instance of PictureMarkerSymbol from a given {@code uriOrName}. The {@code uriOrName} is either a URL
   * representing an image hosted on a server or the name of a resource in an Android package, such as
   * {@code "app/images/dog_icon.png"}.
   *
   * @param uriOrName represents an image hosted on a server or the name of a resource in an Android package
   */
  public PictureMarkerSymbol(String uriOrName) {
    this(new PictureMarkerSymbolImpl(uriOrName));
  }

  /**
   * Constructs an instance of PictureMarkerSymbol from a given {@code uri} and a {@link RequestConfiguration} object.
   *
   * @param uri                   address to a picture
   * @param requestConfiguration  request configuration
   */
  public PictureMarkerSymbol(String uri, RequestConfiguration requestConfiguration) {
    this(new PictureMarkerSymbolImpl(uri, requestConfiguration));
  }

  /**
   * Suppresses the lint API-level check on the getAlpha call below.
   */
  @SuppressLint("NewApi")
  private void setOpacityFromDrawable(BitmapDrawable drawable) {
    // Alpha runs 0 to 255, and dividing by 255f maps it onto the 0.0 to 1.0 opacity range. For
    // example, 128 gives about 0.502. Integer division by 255 would give 0 for every alpha except
    // 255.
    setOpacity(drawable.getAlpha() / 255f);
  }

  private static PictureMarkerSymbolImpl createImplFromDrawable(final BitmapDrawable drawable) {
    if (drawable == null) {
      // The check has to happen here because the anonymous source only reads the drawable later.
      // Without it, a null would not surface until the image bytes were requested.
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "drawable"));
    }

    // The image bytes are taken from the drawable when they are requested.
    ImageDataSource source = new ImageDataSource() {
      @Override
      public byte[] getImageData() {
        // Each request converts the drawable again. Nothing is cached, so the bytes reflect the
        // drawable's bitmap at the time of the request.
        return DrawableConverter.toBytes(drawable);
      }
    };
    return new PictureMarkerSymbolImpl(source);
  }

  /**
   * Creates a PictureMarkerSymbol instance asynchronously from a {@code drawable}.
   *
   * @param drawable to be used to construct the symbol
   * @return a Future that resolves to a new PictureMarkerSymbol instance
   * @throws IllegalArgumentException if parameter {@code drawable} is null
   */
  public static ListenableFuture<PictureMarkerSymbol> createAsync(final BitmapDrawable drawable) {
    // The null check runs on the calling thread, so a null drawable throws immediately rather than
    // failing inside the future.
    ArgumentChecks.checkNotNull(drawable, "drawable");

    CallableListenableFuture<PictureMarkerSymbol> future = new CallableListenableFuture<>(new Callable<PictureMarkerSymbol>() {

      @Override
      public PictureMarkerSymbol call() {
        // The drawable-to-bytes conversion and native image creation run on the background
        // executor, not the caller's thread.
        CoreImage coreImage = new CoreImage(DrawableConverter.toBytes(drawable));
        // The finally block disposes this local image handle whether the core symbol is created or
        // its constructor throws. Without it, the handle would leak on both paths.
        try {
          CorePictureMarkerSymbol internal = new CorePictureMarkerSymbol(coreImage);
          // Passing the drawable means getImage returns it and the symbol's opacity is copied from
          // its alpha.
          return new PictureMarkerSymbol(new PictureMarkerSymbolImpl(internal), drawable);
        } finally {
          coreImage.dispose();
        }
      }

    });
    // Work is queued before the future is returned. The caller receives the same future that was
    // submitted.
    BackgroundExecutor.getInstance().submit(future);
    return future;
  }

  /**
   * Creates and returns a PictureMarkerSymbol from a CorePictureMarkerSymbol.
   *
   * @param internal internal native
   * @return a new instance of PictureMarkerSymbol
   */
  public static PictureMarkerSymbol createFromInternal(CorePictureMarkerSymbol internal) {
    // No drawable is kept, so opacity is not taken from one. getImage builds a drawable from the
    // core image on its first call.
    return new PictureMarkerSymbol(PictureMarkerSymbolImpl.createFromInternal(internal));
  }

  /**
   * Adds a listener for when this object has finished loading.
   *
   * @param listener a listener to add
   * @see #removeDoneLoadingListener(Runnable)
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mPictureMarkerSymbolImpl.addDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener {@inheritDoc}
   * @see #removeLoadStatusChangedListener(LoadStatusChangedListener)
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mPictureMarkerSymbolImpl.addLoadStatusChangedListener(listener);
  }

  /**
   * Cancels a load in progress on the current object.
   *
   * @see #loadAsync()
   */
  @Override
  public void cancelLoad() {
    mPictureMarkerSymbolImpl.cancelLoad();
  }

  /**
   * The credential is used to access secured resources hosted on the server.
   *
   * @return the credential associated with this object
   * @see #setCredential(Credential)
   */
  @Override
  public Credential getCredential() {
    return mPictureMarkerSymbolImpl.getCredential();
  }

  /**
   * Gets the height of the symbol in device independent pixels (dips).
   *
   * @see #setHeight(float)
   * @return the height of the symbol in dips
   */
  public float getHeight() {
    return mPictureMarkerSymbolImpl.getHeight();
  }

  /**
   * Gets a BitmapDrawable that is the image of this symbol, using the default resources. Subsequent calls to this
   * method return the same object.
   *
   * @return a BitmapDrawable that is the image used for the marker symbol.
   */
  public BitmapDrawable getImage() {
    // Passes null resources through to the converter.
    return getImage(null);
  }

  /**
   * Gets a BitmapDrawable that is the image of this symbol. If the symbol was created from a {@link BitmapDrawable},
   * that drawable is returned; otherwise one is created from the symbol's image on the first call. Subsequent calls to
   * this method return the same object.
   *
   * @param resources to be used to load bitmap
   * @return a BitmapDrawable that is the image used for the marker symbol.
   */
  public BitmapDrawable getImage(Resources resources) {
    // The conversion runs only on the first call. The resources argument matters only then; later
    // calls ignore it and return the cached drawable, which is never refreshed.
    if (mBitmapDrawable == null) {
      CoreImage internalImage = mPictureMarkerSymbolImpl.getImage();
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
    return mPictureMarkerSymbolImpl.getLoadError();
  }

  /**
   * Gets the current loading status.
   *
   * @return the current loading status
   * @see #loadAsync()
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mPictureMarkerSymbolImpl.getLoadStatus();
  }

  /**
   * Gets the opacity value of the symbol.
   *
   * @return opacity of the symbol
   * @see #setOpacity(float)
   */
  public float getOpacity() {
    return mPictureMarkerSymbolImpl.getOpacity();
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mPictureMarkerSymbolImpl.getRequestConfiguration();
  }

  /**
   * Returns the uniform resource identifier (URI) used to specify the location of the loadable item.
   *
   * @return the uniform resource identifier (URI) used to specify the location of the loadable item
   */
  @Override
  public String getUri() {
    return mPictureMarkerSymbolImpl.getUri();
  }

  /**
   * Gets the width of the symbol in device independent pixels (dips).
   *
   * @see #setWidth(float)
   *
   * @return the width of the symbol in dips
   */
  public float getWidth() {
    return mPictureMarkerSymbolImpl.getWidth();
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
    mPictureMarkerSymbolImpl.loadAsync();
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
    return mPictureMarkerSymbolImpl.removeDoneLoadingListener(runnable);
  }

  /**
   * {@inheritDoc}
   *
   * @param listener the listener to be removed
   * @return true if the load status listener was removed.
   * @see #addLoadStatusChangedListener(LoadStatusChangedListener)
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mPictureMarkerSymbolImpl.removeLoadStatusChangedListener(listener);
  }

  /**
   * Retries loading this object asynchronously after a failed load.
   *
   * @see #getLoadError()
   * @see #loadAsync()
   */
  @Override
  public void retryLoadAsync() {
    mPictureMarkerSymbolImpl.retryLoadAsync();
  }

  /**
   * Sets the credential that will be used to access secured resources hosted on the server.
   *
   * @param credential credential to be set
   * @see #getCredential()
   */
  @Override
  public void setCredential(Credential credential) {
    mPictureMarkerSymbolImpl.setCredential(credential);
  }

  /**
   * Sets the height of the symbol in device independent pixels (dips).
   *
   * @param height the image height in dips
   */
  public void setHeight(float height) {
    mPictureMarkerSymbolImpl.setHeight(height);
  }

  /**
   * Sets the opacity value of the symbol. The possible values range from 0.0 (transparent) to 1.0 (opaque).
   *
   * @param opacity opacity value between 0.0 and 1.0 (inclusive)
   * @see #getOpacity()
   */
  public void setOpacity(float opacity) {
    // The constructors also reach this setter through setOpacityFromDrawable.
    mPictureMarkerSymbolImpl.setOpacity(opacity);
  }

  /**
   * {@inheritDoc}
   *
   * @param requestConfiguration {@inheritDoc}
   * @see #getRequestConfiguration()
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mPictureMarkerSymbolImpl.setRequestConfiguration(requestConfiguration);
  }

  /**
   * Sets the width of the symbol in device independent pixels (dips).
   *
   * @param width the image width in dips
   */
  public void setWidth(float width) {
    mPictureMarkerSymbolImpl.setWidth(width);
  }

  /**
   * Creates a {@link com.esri.arcgisruntime.symbology.MultilayerPointSymbol} from this symbol.
   *
   * @return the multilayer symbol representation
   */
  public MultilayerPointSymbol toMultilayerSymbol() {
    return mPictureMarkerSymbolImpl.toMultilayerSymbol();
  }

}
