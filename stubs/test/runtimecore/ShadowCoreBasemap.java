/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * basemap holds two native vectors of layers, its base layers and its reference layers. Without
 * this shadow the stand-in answers 0 for them, so no Basemap (a map's own, a chosen one) could be
 * built. The vectors' own natives keep the stand-in's plain answers: each starts empty and the
 * Java layer list over it keeps the layers. A test that opens the mission map lists it in
 * @Config(shadows = ...), with ShadowCoreGroupLayer.
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreBasemap")
public class ShadowCoreBasemap {

  /** Handle of a basemap's native vector of base layers: not 0, so that the Java peer wraps it. */
  static final long BASE_LAYERS = 1;

  /** Handle of a basemap's native vector of reference layers. */
  static final long REFERENCE_LAYERS = 2;

  @Implementation
  protected static long nativeGetBaseLayers(long handle) {
    return BASE_LAYERS;
  }

  @Implementation
  protected static long nativeGetReferenceLayers(long handle) {
    return REFERENCE_LAYERS;
  }
}
