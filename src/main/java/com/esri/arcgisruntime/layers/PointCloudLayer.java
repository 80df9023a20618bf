package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CorePointCloudLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * A layer that references point cloud data.
 */
public final class PointCloudLayer extends Layer implements RemoteResource {

  private static final InternalWrapperCache.WrapperCallback<CorePointCloudLayer, PointCloudLayer> WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CorePointCloudLayer, PointCloudLayer>() {
        @Override
        public PointCloudLayer create(CorePointCloudLayer coreLayer) {
          // Cache-created wrappers pass a null item, so the constructor reads the item from the
          // core layer. They pass false so they are not registered again.
          return new PointCloudLayer(coreLayer, null, false);
        }
      };

  private static final InternalWrapperCache<CorePointCloudLayer, PointCloudLayer> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CorePointCloudLayer mCorePointCloudLayer;

  private Credential mCredential = null;
  private RequestConfiguration mRequestConfiguration = null;

  /**
   * Constructor for use in core layer creator.
   *
   * @param coreLayer the core point cloud layer to wrap
   * @param item the portal item of the layer, or {@code null} to take it from the core layer
   * @param registerWrapper flag to indicate whether or not to register the wrapper in the layer cache
   */
  private PointCloudLayer(CorePointCloudLayer coreLayer, PortalItem item, boolean registerWrapper) {
    super(coreLayer);
    mCorePointCloudLayer = coreLayer;
    // With no item given, mItem is converted from the core layer's item. The String constructor
    // and the cache always take this path.
    if (item == null) {
      mItem = CoreTypeConverter.convert(mCorePointCloudLayer.getItem());
    } else {
      mItem = item;
    }
    if (registerWrapper) {
      WRAPPER_CACHE.register(this, mCorePointCloudLayer);
    }
  }

  /**
   * Constructs a {@linkplain PointCloudLayer} with a given Portal item.
   *
   * @param portalItem a Portal item containing the point cloud data for building the layer
   */
  public PointCloudLayer(PortalItem portalItem) {
    // The caller's PortalItem object itself is kept as mItem, not an item converted from the core
    // layer.
    this(createCoreLayer(portalItem), portalItem, true);
  }

  /**
   * Constructs a {@linkplain PointCloudLayer} from a URI, for the point cloud data to be displayed.
   *
   * @param uri URI for the point cloud resource
   */
  public PointCloudLayer(String uri) {
    this(createCoreLayer(uri), null, true);
  }

  private static CorePointCloudLayer createCoreLayer(PortalItem portalItem) {

    // This check runs before portalItem.getInternal() is called on the argument.
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CorePointCloudLayer(portalItem.getInternal());
  }

  private static CorePointCloudLayer createCoreLayer(String url) {

    // The error is reported as "uri" to match the public constructor's parameter name, even though
    // this parameter is named url.
    ArgumentChecks.checkString(url, "uri");
    return new CorePointCloudLayer(url);
  }

  /**
   * Gets the layer from internal point cloud layer.
   *
   * @param corePointCloudLayer internal point cloud layer
   * @return layer
   */
  public static PointCloudLayer createFromInternal(CorePointCloudLayer corePointCloudLayer) {

    PointCloudLayer pointCloudLayer = null;
    if (corePointCloudLayer != null) {
      pointCloudLayer = WRAPPER_CACHE.get(corePointCloudLayer);
    }
    return pointCloudLayer;
  }

  /**
   * Gets the z-offset for the PointCloudLayer.
   *
   * @return the z-offset for the PointCloudLayer.
   */
  public double getAltitudeOffset() {

    return mCorePointCloudLayer.getAltitudeOffset();
  }

  @Override
  public Credential getCredential() {
    // Only stored here. onRequestRequired submits requests with this layer as the resource.
    return mCredential;
  }

  /**
   * Gets the internal Core point cloud layer.
   *
   * @return internal point cloud layer.
   */
  @Override
  public CorePointCloudLayer getInternal() {

    return mCorePointCloudLayer;
  }

  /**
   * Gets the network configuration for secured requests.
   *
   * @return network configuration
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    // Only stored here. It travels with requests submitted in onRequestRequired.
    return mRequestConfiguration;
  }

  @Override
  public String getUri() {
    return mCorePointCloudLayer.getUri();
  }

  @Override
  public void onRequestRequired(CoreRequest coreRequest) {

    // This layer is passed as the resource, so its credential and request configuration go with
    // the request.
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Sets the z-offset for the PointCloudLayer.
   */
  public void setAltitudeOffset(double altitudeOffset) {

    mCorePointCloudLayer.setAltitudeOffset(altitudeOffset);
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets network configuration for secured requests.
   *
   * @param requestConfiguration the RequestConfiguration for the point cloud layer
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

}
