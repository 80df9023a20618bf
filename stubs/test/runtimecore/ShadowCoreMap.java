/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map holds a native vector of utility networks. Without this shadow the stand-in answers 0 for
 * it, so no ArcGISMap could be built. The vector's own natives keep the stand-in's plain answers:
 * it starts empty. A map made from a portal item gets a handle of its own that keeps the item
 * (ShadowCoreGeoModel reads the item's data when the map loads).
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreMap")
public class ShadowCoreMap extends ShadowCoreGeoModel {

  /**
   * Handle of a map's native vector of utility networks: not 0, so that the Java peer wraps it.
   */
  static final long UTILITY_NETWORKS = 1;

  @Implementation
  protected static long nativeGetUtilityNetworks(long handle) {
    return UTILITY_NETWORKS;
  }

  @Implementation
  protected static long nativeCreateWithPortalItem(long portalItem) {
    return ShadowCoreBookmarks.map(portalItem);
  }
}
