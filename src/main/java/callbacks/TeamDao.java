package callbacks;

import com.esri.arcgisruntime.data.ContingentAnyValue;
import com.esri.arcgisruntime.data.ContingentNullValue;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.concurrent.j_2;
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
public final class TeamDao {

  public static final j_2.a_2<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> INSTANCE = SubtypeFeatureLayer::wrap;

  public static final j_2.a_2<CoreFloorFacility, FloorFacility> FLOOR_FACILITY_CALLBACK = FloorFacility::wrap;

  public static final j_2.a_2<CoreFloorSite, FloorSite> FLOOR_SITE_CALLBACK = FloorSite::wrap;

  public static final j_2.a_2<CoreFloorManager, FloorManager> FLOOR_MANAGER_CALLBACK = FloorManager::wrap;

  public static final WrapperCache.WrapperCallback<CoreSymbol, Symbol> SYMBOL_FACTORY = Symbol::fromCoreSymbol;

  public static final InternalWrapperCache.WrapperCallback<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol>
      wrapperCallback = MultilayerPolygonSymbol::wrapInternal;

  public static final InternalWrapperCache.WrapperCallback<ContingentValueAlias, ContingentNullValue>
      nullValueCallback = ContingentNullValue::wrapWithoutCache;

  public static final InternalWrapperCache.WrapperCallback<ContingentValueHandle, ContingentAnyValue>
      anyValueCallback = ContingentAnyValue::wrapWithoutCache;

  private TeamDao() {
  }
}
