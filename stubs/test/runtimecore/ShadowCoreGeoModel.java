/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map or scene holds a native vector of operational layers. Without this shadow the stand-in
 * answers 0 for it, so no ArcGISMap could be built. The vector's own natives keep the stand-in's
 * plain answers: it starts empty and the Java layer list over it keeps the layers. A map also
 * always holds a basemap (empty until one is set); its layer lists need ShadowCoreBasemap.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGeoModel")
public class ShadowCoreGeoModel {

  /**
   * Handle of a map's native vector of operational layers: not 0, so that the Java peer wraps it.
   */
  static final long OPERATIONAL_LAYERS = 1;

  @Implementation
  protected static long nativeGetOperationalLayers(long handle) {
    return OPERATIONAL_LAYERS;
  }

  @RealObject private CoreGeoModel model;

  /** Loading a map made from a portal item adds its web map's feature layers (ShadowCoreFeatureLayers.WebMap). */
  @Implementation
  protected void load() {
    if (this instanceof ShadowCoreFeatureLayers.WebMap) {
      ((ShadowCoreFeatureLayers.WebMap) this).load(model);
    }
  }

  /** Handle of a map's native basemap: not 0, so that the Java peer wraps it. */
  static final long BASEMAP = 1;

  @Implementation
  protected static long nativeGetBasemap(long handle) {
    return BASEMAP;
  }
}
