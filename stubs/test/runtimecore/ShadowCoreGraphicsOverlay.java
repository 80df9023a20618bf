/*
 * Stand-in for the map runtime's native core (see ShadowCoreArcGISRuntimeEnvironment): a native
 * graphics overlay holds a native vector of graphics. Without this shadow the stand-in answers 0
 * for that vector, so no graphics overlay (the sketch editor's, the map's) could be built. The
 * vector's own natives keep the stand-in's plain answers: it starts empty and the Java list over
 * it keeps the graphics.
 */
package runtimecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreGraphicsOverlay")
public class ShadowCoreGraphicsOverlay {

  /**
   * Handle of an overlay's native vector of graphics: not 0, so that the Java peer wraps it.
   */
  static final long GRAPHICS = 1;

  @Implementation
  protected static long nativeGetGraphics(long handle) {
    return GRAPHICS;
  }
}
