/*
 * Collects the shared factory callbacks that the runtime's wrapper caches use to turn a core
 * object into its public wrapper type. Each field is a stateless anonymous class that delegates to
 * one static factory of the wrapper class, so a single instance can serve every cache of that
 * type. Seven fields implement InternalWrapperCache's callback interface; the symbol factory
 * implements WrapperCache's instead.
 */
package callbacks;

import com.esri.arcgisruntime.data.ContingentAnyValue;
import com.esri.arcgisruntime.data.ContingentNullValue;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.ContingentValueAlias;
import com.esri.arcgisruntime.internal.jni.ContingentValueHandle;
import com.esri.arcgisruntime.internal.jni.CoreFloorFacility;
import com.esri.arcgisruntime.internal.jni.CoreFloorManager;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolygonSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.layers.SubtypeFeatureLayer;
import com.esri.arcgisruntime.mapping.floor.FloorFacility;
import com.esri.arcgisruntime.mapping.floor.FloorManager;
import com.esri.arcgisruntime.mapping.floor.FloorSite;
import com.esri.arcgisruntime.symbology.MultilayerPolygonSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

/**
 * The wrapper callbacks of the wrapper caches: each makes a new, uncached wrapper of a core object.
 */
public final class WrapperCallbacks {

  /**
   * Maps a core subtype feature layer to its layer wrapper through the layer class's static wrap
   * factory.
   */
  public static final InternalWrapperCache.WrapperCallback<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> INSTANCE = new InternalWrapperCache.WrapperCallback<CoreSubtypeFeatureLayer, SubtypeFeatureLayer>() {
    @Override
    public SubtypeFeatureLayer create(CoreSubtypeFeatureLayer core) {
      return SubtypeFeatureLayer.wrap(core);
    }
  };

  /**
   * The facility, site and manager callbacks follow the same pattern, each delegating to its own
   * class's wrap factory.
   */
  public static final InternalWrapperCache.WrapperCallback<CoreFloorFacility, FloorFacility> FLOOR_FACILITY_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreFloorFacility, FloorFacility>() {
    @Override
    public FloorFacility create(CoreFloorFacility core) {
      return FloorFacility.wrap(core);
    }
  };

  public static final InternalWrapperCache.WrapperCallback<CoreFloorSite, FloorSite> FLOOR_SITE_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreFloorSite, FloorSite>() {
    @Override
    public FloorSite create(CoreFloorSite core) {
      return FloorSite.wrap(core);
    }
  };

  public static final InternalWrapperCache.WrapperCallback<CoreFloorManager, FloorManager> FLOOR_MANAGER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreFloorManager, FloorManager>() {
    @Override
    public FloorManager create(CoreFloorManager core) {
      return FloorManager.wrap(core);
    }
  };

  /**
   * Unlike the other fields, this one goes through Symbol.fromCoreSymbol and returns the base
   * Symbol type, so one callback covers any CoreSymbol the cache is given.
   */
  public static final WrapperCache.WrapperCallback<CoreSymbol, Symbol> SYMBOL_FACTORY = new WrapperCache.WrapperCallback<CoreSymbol, Symbol>() {
    @Override
    public Symbol create(CoreSymbol core) {
      return Symbol.fromCoreSymbol(core);
    }
  };

  /**
   * Polygon symbols are built with wrapInternal, in the same way as the polyline callback in
   * PolylineCallbacks.
   */
  public static final InternalWrapperCache.WrapperCallback<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol> wrapperCallback = new InternalWrapperCache.WrapperCallback<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol>() {
    @Override
    public MultilayerPolygonSymbol create(CoreMultilayerPolygonSymbol core) {
      return MultilayerPolygonSymbol.wrapInternal(core);
    }
  };

  /**
   * The core type here is ContingentValueAlias rather than a Core-prefixed class, but the value is
   * still built with wrapWithoutCache, as the coded and range values are.
   */
  public static final InternalWrapperCache.WrapperCallback<ContingentValueAlias, ContingentNullValue> nullValueCallback = new InternalWrapperCache.WrapperCallback<ContingentValueAlias, ContingentNullValue>() {
    @Override
    public ContingentNullValue create(ContingentValueAlias core) {
      return ContingentNullValue.wrapWithoutCache(core);
    }
  };

  /**
   * Same pattern for the any value, keyed by ContingentValueHandle.
   */
  public static final InternalWrapperCache.WrapperCallback<ContingentValueHandle, ContingentAnyValue> anyValueCallback = new InternalWrapperCache.WrapperCallback<ContingentValueHandle, ContingentAnyValue>() {
    @Override
    public ContingentAnyValue create(ContingentValueHandle core) {
      return ContingentAnyValue.wrapWithoutCache(core);
    }
  };

  /**
   * The constructor is private so the class stays a holder of static callbacks only.
   */
  private WrapperCallbacks() {
  }
}
