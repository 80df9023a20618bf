/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map or scene holds a native vector of operational layers. Without this shadow the stand-in
 * answers 0 for it, so no ArcGISMap could be built. The vector's own natives keep the stand-in's
 * plain answers: it starts empty and the Java layer list over it keeps the layers. A map also
 * always holds a basemap (empty until one is set); its layer lists need ShadowCoreBasemap. A web
 * map's load reads its item's data (ShadowCorePortalItem.data) for its bookmarks (ShadowCoreBookmarks)
 * and feature layers (ShadowCoreFeatureLayers.WebMap); its bookmark vector is its own handle.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.google.gson.JsonObject;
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

  /** Loading a map made from a portal item reads the item's data once, where its portal is known, and keeps what it names. */
  @Implementation
  protected void load() {
    Long item = ShadowCoreBookmarks.MAP_ITEMS.remove(model.getHandle());
    try {
      JsonObject data = item == null ? null : ShadowCorePortalItem.data(item);
      if (data != null) {
        ShadowCoreBookmarks.load(model.getHandle(), data);
        addLayers(model, data);
      }
    } catch (RuntimeException e) {
      // A map whose data can't be read loads without its bookmarks and layers.
    }
  }

  /** The feature layers that a web map's data names: none here (a test lists ShadowCoreFeatureLayers.WebMap for them). */
  void addLayers(CoreGeoModel model, JsonObject data) {
  }

  /** Handle of a map's native basemap: not 0, so that the Java peer wraps it. */
  static final long BASEMAP = 1;

  @Implementation
  protected static long nativeGetBasemap(long handle) {
    return BASEMAP;
  }

  /** The map's bookmark vector (1 for a map of no handle of its own, which has none): not 0, so that the Java peer wraps it. */
  @Implementation
  protected static long nativeGetBookmarks(long handle) {
    return handle != 0 ? handle : 1;
  }
}
