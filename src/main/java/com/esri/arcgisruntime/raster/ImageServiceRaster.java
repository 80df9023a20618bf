package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.arcgisservices.ArcGISImageServiceInfo;
import com.esri.arcgisruntime.internal.jni.CoreImageServiceRaster;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * Represents a raster backed by an image service.
 */
public final class ImageServiceRaster extends Raster implements RemoteResource {

  private final CoreImageServiceRaster mCoreImageServiceRaster;
  /**
   * One dispatcher per raster; core requests raised by this raster are submitted through it.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  /**
   * Credential and request configuration live only on this wrapper; their setters do not pass them
   * to the core raster.
   */
  private Credential mCredential;
  private MosaicRule mMosaicRule;
  private RenderingRule mRenderingRule;
  private RequestConfiguration mRequestConfiguration;
  private ArcGISImageServiceInfo mServiceInfo;

  private ImageServiceRaster(CoreImageServiceRaster coreImageServiceRaster) {
    super(coreImageServiceRaster);
    mCoreImageServiceRaster = coreImageServiceRaster;
  }

  /**
   * Constructs an ImageServiceRaster with the given Image Service's Uri.
   *
   * @param uri Uri of the Image Service
   */
  public ImageServiceRaster(String uri) {
    this(createCoreImageServiceRaster(uri));
  }

  private static CoreImageServiceRaster createCoreImageServiceRaster(String uri) {
    // Rejects a null or empty uri before the core raster is created.
    ArgumentChecks.checkNotEmpty(uri, "url");
    return new CoreImageServiceRaster(uri);
  }

  public static ImageServiceRaster createFromInternal(CoreImageServiceRaster coreImageServiceRaster) {
    return coreImageServiceRaster != null ? new ImageServiceRaster(coreImageServiceRaster) : null;
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public CoreImageServiceRaster getInternal() {
    return mCoreImageServiceRaster;
  }

  /**
   * Gets the mosaic rule applied to the image service raster.
   *
   * @return the mosaic rule
   */
  public MosaicRule getMosaicRule() {
    // Cached after the first read. If the core raster has no mosaic rule, nothing is cached and
    // each call asks again.
    if (mMosaicRule == null) {
      mMosaicRule = MosaicRule.createFromInternal(mCoreImageServiceRaster.getMosaicRule());
    }
    return mMosaicRule;
  }

  /**
   * Gets the rendering rule applied to the image service raster.
   *
   * @return the rendering rule
   */
  public RenderingRule getRenderingRule() {
    if (mRenderingRule == null) {
      mRenderingRule = RenderingRule.createFromInternal(mCoreImageServiceRaster.getRenderingRule());
    }
    return mRenderingRule;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the ArcGIS Image Service Info for the Image Service Raster.
   *
   * @return the service info
   */
  public ArcGISImageServiceInfo getServiceInfo() {
    if (mServiceInfo == null) {
      mServiceInfo =
          ArcGISImageServiceInfo.createFromInternal(mCoreImageServiceRaster.getServiceInfo());
    }
    return mServiceInfo;
  }

  /**
   * Gets the Uri of the Image Service that backs the Image Service Raster.
   *
   * @return the uri
   */
  @Override
  public String getUri() {
    return mCoreImageServiceRaster.getURL();
  }

  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Submits with this raster as the remote resource, so the dispatcher can reach its credential
    // and request configuration.
    mRequestHandler.submit(coreRequest, this);
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets a mosaic rule to the Image Service Raster.
   *
   * @param mosaicRule a mosaic rule
   */
  public void setMosaicRule(MosaicRule mosaicRule) {
    // A null mosaic rule is allowed and clears the rule. The core raster is updated first, so if
    // that call throws, the cached rule stays unchanged.
    mCoreImageServiceRaster.setMosaicRule(mosaicRule == null ? null : mosaicRule.getInternal());
    mMosaicRule = mosaicRule;
  }

  /**
   * Sets a rendering rule on the Image Service Raster.
   *
   * @param renderingRule the rendering rule
   */
  public void setRenderingRule(RenderingRule renderingRule) {
    // Unlike the mosaic rule, the rendering rule cannot be cleared by passing null.
    ArgumentChecks.checkNotNull(renderingRule, "renderingRule");
    mCoreImageServiceRaster.setRenderingRule(renderingRule.getInternal());
    mRenderingRule = renderingRule;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }
}
