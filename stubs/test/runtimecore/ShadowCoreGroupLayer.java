/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * group layer holds a native vector of sublayers. Without this shadow the stand-in answers 0 for
 * it, so no GroupLayer (the mission layers' group) could be built. The vector's own natives keep
 * the stand-in's plain answers: it starts empty and the Java layer list over it keeps the layers.
 * A test that opens the mission map lists it in @Config(shadows = ...).
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGroupLayer")
public class ShadowCoreGroupLayer extends ShadowCoreLayer {

  /** Handle of a group layer's native vector of sublayers: not 0, so that the Java peer wraps it. */
  static final long LAYERS = 1;

  @Implementation
  protected static long nativeGetLayers(long handle) {
    return LAYERS;
  }
}
