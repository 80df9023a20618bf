package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;

/**
 * A layer with type that is not supported.
 */
public final class UnsupportedLayer extends Layer {

  /**
   * The constructor is private, so instances come only through this callback.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreLayer, UnsupportedLayer> WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CoreLayer, UnsupportedLayer>() {
        @Override
        public UnsupportedLayer create(CoreLayer coreUnsupportedLayer) {
          return new UnsupportedLayer(coreUnsupportedLayer);
        }
      };
  private static final InternalWrapperCache<CoreLayer, UnsupportedLayer> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  /**
   * Creates an unsupported layer instance.
   *
   * @param coreUnsupportedLayer internal layer
   */
  private UnsupportedLayer(CoreLayer coreUnsupportedLayer) {
    // No core field is kept here. getInternal is the inherited one.
    super(coreUnsupportedLayer);
  }

  /**
   * Creates an unsupported layer from its internal layer.
   *
   * @param coreLayer internal layer to wrap
   * @return unsupported layer reflecting internal layer state
   */
  public static UnsupportedLayer createFromInternal(CoreLayer coreLayer) {
    return coreLayer != null ? WRAPPER_CACHE.a(coreLayer) : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Each request gets a new AuthChallengeInfo built from coreRequest.q() and two nulls.
    AuthChallengeInfo info = new AuthChallengeInfo(coreRequest.q(), null, null);
    mRequestHandler.submit(coreRequest, info);
  }
}
