package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreMobileBasemapLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A layer that displays the content of a mobile basemap, backed by an internal {@code Core} mobile basemap layer.
 */
public final class MobileBasemapLayer extends Layer {

  /**
   * The wrapper cache calls this for a core layer that has no wrapper yet. It passes false so the
   * constructor does not register with the cache that is already creating it.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreMobileBasemapLayer, MobileBasemapLayer> WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CoreMobileBasemapLayer, MobileBasemapLayer>() {
        @Override
        public MobileBasemapLayer create(CoreMobileBasemapLayer coreMobileBasemapLayer) {
          return new MobileBasemapLayer(coreMobileBasemapLayer, false);
        }
      };

  private static final InternalWrapperCache<CoreMobileBasemapLayer, MobileBasemapLayer> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreMobileBasemapLayer mCoreMobileBasemapLayer;
  /**
   * Filled on the first call to getSublayerIds and then kept, so later calls return the same list
   * without asking the core layer again.
   */
  private List<Long> mSublayerIds = null;

  /**
   * @param coreMobileBasemapLayer the internal {@code Core} mobile basemap layer to wrap
   * @param registerWrapper whether to register the instance in the wrapper cache
   */
  private MobileBasemapLayer(CoreMobileBasemapLayer coreMobileBasemapLayer, boolean registerWrapper) {

    super(coreMobileBasemapLayer);
    mCoreMobileBasemapLayer = coreMobileBasemapLayer;

    if (registerWrapper) {
      WRAPPER_CACHE.register(this, mCoreMobileBasemapLayer);
    }
  }

  /**
   * Gets the {@link MobileBasemapLayer} wrapping a given internal {@code Core} mobile basemap layer.
   *
   * @param coreMobileBasemapLayer the internal {@code Core} mobile basemap layer
   * @return the wrapping {@link MobileBasemapLayer}, or {@code null} if {@code coreMobileBasemapLayer} is {@code null}
   */
  public static MobileBasemapLayer createFromInternal(
      CoreMobileBasemapLayer coreMobileBasemapLayer) {

    // A null core layer gives null. Otherwise the cache returns the wrapper it holds for that core
    // layer, or builds one through WRAPPER_CALLBACK.
    MobileBasemapLayer mobileBasemapLayer = null;
    if (coreMobileBasemapLayer != null) {
      mobileBasemapLayer = WRAPPER_CACHE.get(coreMobileBasemapLayer);
    }
    return mobileBasemapLayer;
  }

  /**
   * {@inheritDoc}
   */
  public MobileBasemapLayer copy(){

    // The clone is a new core layer, so createFromInternal wraps it in a new MobileBasemapLayer
    // rather than returning this one.
    return createFromInternal((CoreMobileBasemapLayer)mCoreMobileBasemapLayer.clone());
  }

  /**
   * Gets the internal {@code Core} mobile basemap layer.
   *
   * @return the internal {@code Core} mobile basemap layer.
   */
  @Override
  public CoreMobileBasemapLayer getInternal() {

    return mCoreMobileBasemapLayer;
  }

  /**
   * Gets the path to the layer.
   *
   * @return the path to the layer
   */
  public String getPath() {

    return mCoreMobileBasemapLayer.getPath();
  }

  /**
   * Gets a collection of sublayer IDs.
   *
   * @return a list of {@link Long}.
   */
  public List<Long> getSublayerIds() {
    if (mSublayerIds == null) {
      mSublayerIds = ResultListConverter.toList(mCoreMobileBasemapLayer.getSublayerIds());
    }
    return mSublayerIds;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {

    // The auth challenge is built from the request URI alone, with both other fields null.
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
  }
}
