package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreServiceImageTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreTileKey;
import com.esri.arcgisruntime.internal.jni.za_2;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * <p>A tiled layer whose tile images are fetched from a service. Subclasses supply the URL of each tile through
 * {@link #getTileUrl(TileKey)}.
 */
public abstract class ServiceImageTiledLayer extends ImageTiledLayer implements RemoteResource {

  private final CoreServiceImageTiledLayer mCoreServiceImageTiledLayer;
  private za_2 mCoreTileCallbackListener;
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;

  public ServiceImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
    // The tile listener is built only after this(...) returns, because Java allows no reference to
    // this, and so no inner class, before the constructor chain finishes. The true flag goes to
    // ImageTiledLayer.
    this(createCoreLayer(tileInfo, fullExtent), true);

    // Kept in a field so the listener stays reachable for as long as the layer is.
    mCoreTileCallbackListener = new za_2() {
      @Override
      public void a(CoreTileKey coreTileKey) {
        // getTileUrl is called once per tile key the core layer reports. Its result, null
        // included, is handed to the core unchanged.
        String url = getTileUrl(TileKey.createFromInternal(coreTileKey));
        unwrapCore(ServiceImageTiledLayer.this).setTileUrl(coreTileKey, url, null);
        // Runs only after the URL has been handed over. If getTileUrl throws, this call is
        // skipped.
        coreTileKey.a();
      }
    };
    mCoreServiceImageTiledLayer.setTileUrlCallback((mCoreTileCallbackListener));
  }

  /**
   * This path installs no tile listener, so getTileUrl is not wired to the core layer here.
   */
  public ServiceImageTiledLayer(CoreServiceImageTiledLayer coreServiceImageTiledLayer, boolean applyNativeCallback) {
    super(coreServiceImageTiledLayer, applyNativeCallback);
    mCoreServiceImageTiledLayer = coreServiceImageTiledLayer;
  }

  /**
   * Unwraps class implementing CoreServiceImageTiledLayer returning the underlying CoreServiceImageTiledLayer.
   *
   * @param coreServiceImageTiledLayer Layer implementation of CoreServiceImageTiledLayer
   * @return underlying core ServiceImageTiledLayer
   */
  public static CoreServiceImageTiledLayer unwrapCore(ServiceImageTiledLayer coreServiceImageTiledLayer) {
    // Static so the anonymous listener can reach the core layer. A null argument throws
    // NullPointerException.
    return coreServiceImageTiledLayer.mCoreServiceImageTiledLayer;
  }

  private static CoreServiceImageTiledLayer createCoreLayer(TileInfo tileInfo, Envelope fullExtent) {
    // Runs in a static helper so the core layer exists before this(...) is invoked.
    ArgumentChecks.checkNotNull(tileInfo, "tileInfo");
    ArgumentChecks.checkNotNull(fullExtent, "fullExtent");
    return new CoreServiceImageTiledLayer(tileInfo.getInternal(), fullExtent.getInternal());
  }

  /**
   * Only the credential and request configuration carry over, each copied or left null. out keeps
   * its own core layer and tile listener.
   */
  public void copyTo(ServiceImageTiledLayer out) {
    out.mCredential = (mCredential == null) ? null : mCredential.copy();
    out.mRequestConfiguration = (mRequestConfiguration == null) ? null : mRequestConfiguration.copy();
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public CoreServiceImageTiledLayer getInternal() {
    return mCoreServiceImageTiledLayer;
  }

  /**
   * Gets the request configuration for the image tiled layer.
   *
   * @return the request configuration used for the image tiled layer. By default null.
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Not supported by this layer; its tiles are fetched from the URLs returned by {@link #getTileUrl(TileKey)}.
   *
   * @param tileKey to access the tile.
   * @return never returns
   * @throws UnsupportedOperationException always
   */
  @Override
  public byte[] getTile(TileKey tileKey) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Gets the URL of the tile specified by the tileKey.
   *
   * @param tileKey The key of the desired tile
   * @return the URL of the tile specified by tileKey
   */
  public abstract String getTileUrl(TileKey tileKey);

  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Passes this layer itself as the second argument, unlike UnknownLayer, which builds an AuthChallengeInfo.
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Sets the credential used to access the service.
   *
   * @param credential The credential to use.
   */
  @Override
  public void setCredential(Credential credential) {
    // Stored as given, with no copy. A null clears it.
    mCredential = credential;
  }

  /**
   * {@inheritDoc}
   *
   * @param requestConfiguration The request configuration to be used. By default null.
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }
}
