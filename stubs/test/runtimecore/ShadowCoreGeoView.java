/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * map view holds a native vector of graphics overlays. Without this shadow the stand-in answers 0
 * for it, so the map screen could not add its overlays. The vector's own natives keep the
 * stand-in's plain answers: it starts empty and the Java list over it keeps the overlays. Identify
 * on the map's layers goes to ShadowCoreFeatureLayers.
 */
package runtimecore;

import com.esri.arcgisruntime.internal.jni.CoreGraphicsOverlay;
import com.esri.arcgisruntime.internal.jni.CoreMap;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGeoView")
public class ShadowCoreGeoView {

  /**
   * Handle of a view's native vector of graphics overlays: not 0, so that the Java peer wraps it.
   */
  static final long GRAPHICS_OVERLAYS = 1;

  @Implementation
  protected static long nativeGetGraphicsOverlays(long handle) {
    return GRAPHICS_OVERLAYS;
  }

  /** Identify on one graphics overlay (ShadowCoreIdentify). */
  @Implementation
  protected CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay overlay, double[] point, double tolerance, boolean popupsOnly, int maxResults) {
    return ShadowCoreIdentify.identify(overlay, point, tolerance, maxResults);
  }

  /** The map that the view was set to (ShadowCoreMapView). */
  CoreMap map;

  /** Identify on the map's layers (ShadowCoreFeatureLayers: its web map's feature layers). */
  @Implementation
  protected CoreTask identifyLayersWithMaxResults(double[] point, double tolerance, boolean popupsOnly, int maxResults) {
    return ShadowCoreFeatureLayers.identify(map, point, tolerance, maxResults);
  }

  /** The view's current viewpoint: the one it was last set to (ShadowCoreMapView), none before. */
  @Implementation
  protected static long nativeGetCurrentViewpoint(long handle, int request) {
    return ShadowCoreMapView.viewpoint;
  }

  /** The view moves at once to the viewpoint it is set to (ShadowCoreMapView keeps it); no task is handed back. */
  @Implementation
  protected static long nativeSetViewpointWithDurationAsync(long handle, long viewpoint, float duration) {
    ShadowCoreMapView.viewpoint = viewpoint;
    return 0;
  }
}
