package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.mapping.Item;

import java.util.List;

import callbacks.WrapperCallbacks;

/**
 * A layer containing subtypes loaded from table with subtypes.
 */
public final class SubtypeFeatureLayer extends FeatureLayer {

  private final CoreSubtypeFeatureLayer mCoreSubtypeFeatureLayer;
  /**
   * Both caches pair a callback that builds a wrapper with the cache that calls it.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CALLBACK
      = WrapperCallbacks.INSTANCE;

  private static final InternalWrapperCache<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CACHE
      = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private List<SubtypeSublayer> mSubtypeSublayers;

  /**
   * Creates a new subtype feature layer instance using the provided feature table.
   *
   * @param arcGISFeatureTable The feature table to be used
   */
  public SubtypeFeatureLayer(ArcGISFeatureTable arcGISFeatureTable) {
    this(createCoreLayerFromTable(arcGISFeatureTable), true);
  }

  private SubtypeFeatureLayer(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer, boolean applyNativeCallback) {
    // FeatureLayer gets null and false. Registration, when requested, happens only through this
    // class's WRAPPER_CACHE below.
    super(coreSubtypeFeatureLayer, null, false);
    mCoreSubtypeFeatureLayer = coreSubtypeFeatureLayer;
    if (applyNativeCallback) {
      WRAPPER_CACHE.a(this, coreSubtypeFeatureLayer);
    }
  }

  /**
   * Creates a new subtype feature layer instance from the provided item.
   *
   * @param item to create a subtype feature layer from
   * @param layerId id of the layer to locate
   */
  public SubtypeFeatureLayer(Item item, long layerId) {
    this(createCoreLayerFromItem(item, layerId), true);
    // mItem is set only on the item path. The table constructor leaves it as FeatureLayer set it.
    mItem = item;
  }

  private static CoreSubtypeFeatureLayer createCoreLayerFromTable(ArcGISFeatureTable arcGISFeatureTable) {
    ArgumentChecks.checkNotNull(arcGISFeatureTable, "featureTable");
    return new CoreSubtypeFeatureLayer(arcGISFeatureTable.getInternal());
  }

  private static CoreSubtypeFeatureLayer createCoreLayerFromItem(Item item, long layerId) {
    ArgumentChecks.checkNotNull(item, "item");
    return new CoreSubtypeFeatureLayer(item.getInternal(), layerId);
  }

  /**
   * Creates new subtype feature layer using a CoreSubtypeFeatureLayer that is not registered in WRAPPER_CACHE.
   */
  private static SubtypeFeatureLayer newUncachedLayer(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer) {
    return new SubtypeFeatureLayer(coreSubtypeFeatureLayer, false);
  }

  /**
   * Wraps the internal layer CoreSubtypeFeatureLayer without registering it in the wrapper cache.
   *
   * @param obj CoreSubtypeFeatureLayer to wrap
   * @return wrapped subtype feature layer
   */
  public static SubtypeFeatureLayer wrap(CoreSubtypeFeatureLayer obj) {
    // Each call builds a new, unregistered wrapper, so two calls on one core layer give two
    // distinct objects.
    return newUncachedLayer(obj);
  }

  /**
   * Creates a subtype feature layer from its internal layer.
   *
   * @param coreSubtypeFeatureLayer The internal layer to wrap
   * @return subtype feature layer reflecting internal layer state
   */
  public static SubtypeFeatureLayer createFromInternal(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer) {
    // Null in gives null out. Otherwise the lookup goes through WRAPPER_CACHE.
    return coreSubtypeFeatureLayer != null ? WRAPPER_CACHE.a(coreSubtypeFeatureLayer) : null;
  }

  @Override
  public CoreSubtypeFeatureLayer getInternal() {
    return mCoreSubtypeFeatureLayer;
  }

  /**
   * Gets the subtype sublayer with the specified subtype code.
   *
   * @param subtypeCode The subtype code to look for.
   * @return subtype sublayer with the specified subtype code.
   */
  public SubtypeSublayer getSublayerWithSubtypeCode(Object subtypeCode) {
    ArgumentChecks.checkNotNull(subtypeCode, "code");
    // The code is converted with i_2.a first. If the core returns null, createFromInternal returns
    // null.
    return SubtypeSublayer.createFromInternal(mCoreSubtypeFeatureLayer.getSublayerWithSubtypeCode(CoreElementMapper.toCoreElement(subtypeCode)));
  }

  /**
   * Gets the subtype sublayer with the specified subtype name.
   *
   * @param subtypeName The subtype name to look for.
   * @return subtype sublayer with the specified subtype name.
   */
  public SubtypeSublayer getSublayerWithSubtypeName(String subtypeName) {
    ArgumentChecks.checkNotEmpty(subtypeName, "name");
    return SubtypeSublayer.createFromInternal(mCoreSubtypeFeatureLayer.f(subtypeName));
  }

  /**
   * Gets the subtype sublayers.
   *
   * @return subtype sublayers.
   */
  public List<SubtypeSublayer> getSubtypeSublayers() {
    if (mSubtypeSublayers == null) {
      // Built once. Every later call returns this same list object.
      mSubtypeSublayers = new CoreVectorList<>(mCoreSubtypeFeatureLayer.b0());
    }
    return mSubtypeSublayers;
  }
}
