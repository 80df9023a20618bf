/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map or scene holds a native vector of operational layers. Without this shadow the stand-in
 * answers 0 for it, so no ArcGISMap could be built. The vector's own natives keep the stand-in's
 * plain answers: it starts empty and the Java layer list over it keeps the layers. A map also
 * always holds a basemap (empty until one is set); its layer lists need ShadowCoreBasemap. A web
 * map's load reads its bookmarks (ShadowCoreBookmarks); its bookmark vector is its own handle.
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

  /** Loading a map made from a portal item adds its web map's feature layers (ShadowCoreFeatureLayers.WebMap) and reads its bookmarks. */
  @Implementation
  protected void load() {
    nativeLoad(model.getHandle());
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

  @Implementation
  protected static void nativeLoad(long handle) {
    ShadowCoreBookmarks.load(handle);
  }

  /** The map's bookmark vector (1 for a map of no handle of its own, which has none): not 0, so that the Java peer wraps it. */
  @Implementation
  protected static long nativeGetBookmarks(long handle) {
    return handle != 0 ? handle : 1;
  }
}
