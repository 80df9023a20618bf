package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.NativeArcGISSublayer;

/**
 * Wraps a NativeArcGISSublayer. setVisible is overridden to do nothing, so visibility cannot be
 * changed through this class.
 */
public final class ArcGISTiledSublayer extends ArcGISSublayer {

  private final static WrapperCache.WrapperCallback<NativeArcGISSublayer, ArcGISTiledSublayer> WRAPPER_CALLBACK =
      new WrapperCache.WrapperCallback<NativeArcGISSublayer, ArcGISTiledSublayer>() {
        @Override
        public ArcGISTiledSublayer create(NativeArcGISSublayer internal) {
          // Cache-created wrappers pass false so the constructor skips WRAPPER_CACHE.add.
          return new ArcGISTiledSublayer(internal, false);
        }
      };

  private final static WrapperCache<NativeArcGISSublayer, ArcGISTiledSublayer> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  private final NativeArcGISSublayer mCoreArcGISTiledSublayer;

  private ArcGISTiledSublayer(NativeArcGISSublayer coreTiledSublayer, boolean addInCache) {
    super(coreTiledSublayer);
    mCoreArcGISTiledSublayer = coreTiledSublayer;
    if (addInCache) {
      WRAPPER_CACHE.add(this, coreTiledSublayer);
    }
  }

  /**
   * Returns the layer corresponding to the mapped type.
   *
   * @return the wrapping sublayer, or null if the mapped type is null
   */
  public static ArcGISTiledSublayer createFromInternal(NativeArcGISSublayer nativeSublayer) {
    // Null in, null out; otherwise the cache supplies the wrapper.
    return (nativeSublayer != null) ? WRAPPER_CACHE.get(nativeSublayer) : null;
  }

  /**
   * Returns a clone of this {@code ArcGISTiledSublayer}.
   *
   * @return cloned instance
   */
  @Override public ArcGISTiledSublayer copy() {
    // The core sublayer is cloned and wrapped through the cache. copyTo then carries over the
    // state held by the ArcGISSublayer base class.
    NativeArcGISSublayer coreArcGISTiledSublayer = (NativeArcGISSublayer) mCoreArcGISTiledSublayer.clone();
    ArcGISTiledSublayer sublayerCopy = ArcGISTiledSublayer.createFromInternal(coreArcGISTiledSublayer);
    super.copyTo(sublayerCopy);
    return sublayerCopy;
  }

  /**
   * Returns the internal mapped type.
   */
  @Override
  public NativeArcGISSublayer getInternal() {
    return mCoreArcGISTiledSublayer;
  }

  /**
   * The visibility of a tiled sublayer cannot be changed.
   */
  @Override public void setVisible(boolean visible) {
    // does nothing
  }
}
