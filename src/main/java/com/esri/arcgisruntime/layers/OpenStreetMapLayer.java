package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreOpenStreetMapLayer;

/**
 * An OpenStreetMap (OSM) basemap layer.
 */
public final class OpenStreetMapLayer extends WebTiledLayer {

  private static final InternalWrapperCache.WrapperCallback<CoreOpenStreetMapLayer, OpenStreetMapLayer> WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CoreOpenStreetMapLayer, OpenStreetMapLayer>() {
        @Override
        public OpenStreetMapLayer create(CoreOpenStreetMapLayer coreOpenStreetMapLayer) {
          // The cache calls this for a core layer it has no wrapper for. Passing false keeps the
          // constructor from registering again.
          return new OpenStreetMapLayer(coreOpenStreetMapLayer, false);
        }
      };

  private static final InternalWrapperCache<CoreOpenStreetMapLayer, OpenStreetMapLayer> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  /** The internal {@code Core} OSM layer. */
  private final CoreOpenStreetMapLayer mCoreOpenStreetMapLayer;

  /**
   * Constructs an {@linkplain OpenStreetMapLayer}.
   */
  public OpenStreetMapLayer() {
    // A newly created core layer always gets its wrapper registered, so a later createFromInternal
    // on that core layer returns this same object.
    this(new CoreOpenStreetMapLayer(), true);
  }

  /**
   * Initializes a new instance of {@link OpenStreetMapLayer} from a given internal {@code Core} OSM layer.
   *
   * @param coreOpenStreetMapLayer the underlying {@code Core} OSM layer instance
   * @param registerWrapper whether to add the instance to the {@linkplain #WRAPPER_CACHE}
   */
  private OpenStreetMapLayer(CoreOpenStreetMapLayer coreOpenStreetMapLayer, boolean registerWrapper) {

    super(coreOpenStreetMapLayer, false);
    mCoreOpenStreetMapLayer = coreOpenStreetMapLayer;

    if (registerWrapper) {
      WRAPPER_CACHE.register(this, mCoreOpenStreetMapLayer);
    }
  }

  /**
   * Gets the {@link com.esri.arcgisruntime.layers.OpenStreetMapLayer} wrapping a given internal {@code Core} OSM
   * layer.
   *
   * @param coreOpenStreetMapLayer the underlying {@code Core} OSM Layer
   * @return the wrapping {@link com.esri.arcgisruntime.layers.OpenStreetMapLayer}, or {@code null} if
   * {@code coreOpenStreetMapLayer} is {@code null}
   */
  public static OpenStreetMapLayer createFromInternal(CoreOpenStreetMapLayer coreOpenStreetMapLayer) {

    OpenStreetMapLayer openStreetMapLayer = null;
    if (coreOpenStreetMapLayer != null) {
      openStreetMapLayer = WRAPPER_CACHE.get(coreOpenStreetMapLayer);
    }
    return openStreetMapLayer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public OpenStreetMapLayer copy(){

    // The clone is wrapped through the cache first, because copyTo needs the new instance to copy
    // the WebTiledLayer state onto.
    OpenStreetMapLayer newOpenStreetMapLayer = createFromInternal((CoreOpenStreetMapLayer)mCoreOpenStreetMapLayer.clone());
    super.copyTo(newOpenStreetMapLayer);
    return newOpenStreetMapLayer;
  }

  /**
   * Returns an internal {@code Core} OsmLayer.
   *
   * @return an internal {@code Core} OsmLayer.
   */
  @Override
  public CoreOpenStreetMapLayer getInternal() {

    return mCoreOpenStreetMapLayer;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setAttribution(String attribution){

    // This always throws, so the attribution of this layer can never be set.
    throw new UnsupportedOperationException("Attribution text of an OpenStreetMapLayer cannot be changed.");
  }
}
