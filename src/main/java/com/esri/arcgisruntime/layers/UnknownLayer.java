package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.sb_2;

/**
 * A layer with unknown type.
 */
public final class UnknownLayer extends Layer {

  private final sb_2 mCoreUnknownLayer;
  /**
   * The constructor is private, so instances come only through this callback.
   */
  private static final InternalWrapperCache.WrapperCallback<sb_2, UnknownLayer> WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<sb_2, UnknownLayer>() {
        @Override
        public UnknownLayer create(sb_2 coreUnknownLayer) {
          return new UnknownLayer(coreUnknownLayer);
        }
      };
  private static final InternalWrapperCache<sb_2, UnknownLayer> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  /**
   * Creates an unknown layer instance.
   *
   * @param coreUnknownLayer internal layer
   */
  private UnknownLayer(sb_2 coreUnknownLayer) {
    super(coreUnknownLayer);
    mCoreUnknownLayer = coreUnknownLayer;
  }

  /**
   * Creates an unknown layer from its internal layer.
   *
   * @param coreLayer internal layer to wrap
   * @return unknown layer reflecting internal layer state
   */
  public static UnknownLayer createFromInternal(sb_2 coreLayer) {
    // Null in gives null out. Otherwise the lookup goes through WRAPPER_CACHE.
    return coreLayer != null ? WRAPPER_CACHE.a(coreLayer) : null;
  }

  @Override
  public sb_2 getInternal() {
    return mCoreUnknownLayer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Unlike ServiceImageTiledLayer, which passes itself, this builds a new AuthChallengeInfo for each request
    // from coreRequest.q() and two nulls.
    AuthChallengeInfo info = new AuthChallengeInfo(coreRequest.q(), null, null);
    mRequestHandler.submit(coreRequest, info);
  }
}
